package com.zaltabex.lib_provider;

/**
 * The modules' providers, registered by the Application, so a module calls another one without
 * depending on it.
 */
public class ProviderManager {
    private static final ProviderManager INSTANCE = new ProviderManager();
    private UserModuleProvider userModuleProvider;

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    /** Null until the Application has registered the user module's provider. */
    public UserModuleProvider getUserModuleProvider() {
        return userModuleProvider;
    }

    public void setUserModuleProvider(UserModuleProvider userModuleProvider) {
        this.userModuleProvider = userModuleProvider;
    }
}
