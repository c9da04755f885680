package com.caltetor.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.work.WorkManager;

import com.caltetor.core.utils.NXOCoreNavigateUtils;
import com.caltetor.data.translation.TranslationUtils;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import dagger.android.AndroidInjection;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The base of the app's screens: injects the screen, sets its data-bound layout, and offers the
 * helpers the screens share.
 */
public abstract class BaseActivity<DB extends ViewDataBinding> extends AppCompatActivity {
    private static final AtomicInteger LAUNCHER_KEYS = new AtomicInteger();

    protected DB dataBinding;

    public abstract int getLayoutRes();

    protected abstract String getClassTag();

    protected abstract Activity getActivityContext();

    /** The view that messages are shown over. */
    public abstract View getContainer();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets ViewPump, set up by the application, give inflated views their fonts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Log.i("LogTag: Activity", getClassTag() + " onCreate");
        dataBinding = DataBindingUtil.setContentView(this, getLayoutRes());
    }

    public void setupActionBar(Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void showMessage(String message) {
        Snackbar.make(getContainer(), message, Snackbar.LENGTH_LONG).show();
    }

    public void showMessage(int messageRes) {
        showMessage(TranslationUtils.translate(getString(messageRes)));
    }

    public void navigateToActivity(Intent intent, boolean animate) {
        NXOCoreNavigateUtils.navigateToActivity(this, intent, animate);
    }

    public WorkManager getWorkManager() {
        return WorkManager.getInstance(this);
    }

    /** The member as a number, 0 where it is missing or not a number. */
    public int getIntValue(JSONObject jsonObject, String key) {
        return jsonObject == null ? 0 : jsonObject.optInt(key, 0);
    }

    /**
     * A launcher that asks for one permission and hands its answer to the callback. Unlike
     * registerForActivityResult it may be made at any time, such as from a click; it is
     * released once it has answered.
     */
    public ActivityResultLauncher<String> getSingleLauncher(ActivityResultCallback<Boolean> callback) {
        return register(new ActivityResultContracts.RequestPermission(), callback);
    }

    /** As getSingleLauncher, for several permissions at once. */
    public ActivityResultLauncher<String[]> getMultiLauncher(ActivityResultCallback<Map<String, Boolean>> callback) {
        return register(new ActivityResultContracts.RequestMultiplePermissions(), callback);
    }

    private <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract,
                                                      ActivityResultCallback<O> callback) {
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = getActivityResultRegistry().register("nxo_launcher_" + LAUNCHER_KEYS.incrementAndGet(),
                contract, result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        return launcher[0];
    }
}
