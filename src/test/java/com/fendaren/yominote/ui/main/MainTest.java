package com.fendaren.yominote.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import event.ActivityCloseEvent;

public class MainTest extends Screens {

    /** Home opens with the user's (empty) note list; a close event refreshes the user from the server, Mine shows it. */
    @Test
    public void homeThenMineShowsTheUser() {
        JsonObject u = server.newUser("13800000020");
        u.addProperty("userName", "小明");
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        Activity a = open(MainActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> "(0)".contentEquals(((TextView) a.findViewById(R.id.tvSuperNoteSize)).getText()));
        EventBus.getDefault().post(new ActivityCloseEvent());
        waitFor(() -> UserDataHelper.getUserInfo() != null);
        click(a, R.id.llMine);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("小明", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
    }
}
