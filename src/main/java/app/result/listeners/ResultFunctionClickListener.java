package app.result.listeners;

import android.content.Intent;

import com.studio.coolmaster.coolerapp.cooling.CleanMasterApp;
import com.studio.coolmaster.coolerapp.cooling.adapter.FunctionAdapter;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.result.ResultAcitvity;

import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.event.bus.messages.NavigationEvent;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;

public final class ResultFunctionClickListener implements FunctionAdapter.OnFunctionClickListener {
    public final ResultAcitvity activity;

    public ResultFunctionClickListener(ResultAcitvity resultAcitvity) {
        this.activity = resultAcitvity;
    }

    @Override
    public final void onFunctionClick(ScreenFunctionType screenFunctionType) {
        // When this is the only open activity, start the main screen; otherwise notify it
        if (CleanMasterApp.activities.size() == 1) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            // The function travels as its int key; the main screen looks the type up from it.
            intent.putExtra("data open function", screenFunctionType.key);
            this.activity.startActivity(intent);
        } else {
            // Posting here avoids stacking a second main screen over the ones already open.
            EventDispatcher.getInstance().post(new NavigationEvent(screenFunctionType));
        }
        // Finishes in both branches, so the result screen never stays behind the screen it opens.
        this.activity.finish();
    }
}
