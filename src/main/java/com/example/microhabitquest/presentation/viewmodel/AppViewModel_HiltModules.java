package com.example.microhabitquest.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds AppViewModel to the ViewModel map, keyed lazily by class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AppViewModel.class
    )
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Same key in a separate map; only its presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        AppViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
