// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the float view, here a plain shape with
// the user name on the game's activity.
package com.jsgame.master.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jsgame.master.entity.user.JSMasterGotUserInfo;

public class JSFloatViewManager {
    private static final JSFloatViewManager instance = new JSFloatViewManager();
    private JSMasterGotUserInfo userInfo;
    private TextView floatView;

    public static JSFloatViewManager getInstance() {
        return instance;
    }

    public void setCSMasterGotUserInfo(JSMasterGotUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void showFloatView(Activity activity) {
        destroyFloatView(activity);
        floatView = new TextView(activity);
        floatView.setText(userInfo.getUserName());
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.rgb(0, 120, 215));
        floatView.setPadding(16, 8, 16, 8);
        activity.addContentView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void destroyFloatView(Activity activity) {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
