package com.example.microhabitquest.presentation.viewmodel;

public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppViewModel keepFieldType;

  /**
   * Must equal AppViewModel's fully qualified name; renaming the class means updating this.
   */
  public static String lazyClassKeyName = "com.example.microhabitquest.presentation.viewmodel.AppViewModel";
}
