package com.example.microhabitquest.presentation.viewmodel;

public final class AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppViewModel keepFieldType;

  /**
   * Must stay identical to the BindsModule key string and AppViewModel's qualified name.
   */
  public static String lazyClassKeyName = "com.example.microhabitquest.presentation.viewmodel.AppViewModel";
}
