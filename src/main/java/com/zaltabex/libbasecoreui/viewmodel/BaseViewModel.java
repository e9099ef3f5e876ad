package com.zaltabex.libbasecoreui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models: the loading state its screen shows (true shows the loading
 * dialog, false hides it).
 */
public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();
}
