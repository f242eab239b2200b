package com.app.hmrjk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragments: inflates the view binding named by the type argument, calls
 * {@link #onInitView} once the view exists and {@link #lazyLoad()} the first time it is shown.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;
    public FragmentActivity context;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = requireActivity();
        binding = BaseActivity.inflateBinding(getClass(), inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();
}
