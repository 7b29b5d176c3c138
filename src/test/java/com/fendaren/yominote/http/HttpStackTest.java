package com.fendaren.yominote.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.fendaren.yominote.Screens;
import com.fendaren.yominote.http.api.AppWebUrlApi;
import com.fendaren.yominote.http.api.schedule.AddSchedulePost;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.request.HttpRequest;

import org.junit.Test;

import java.util.Set;

import server.Call;
import server.Server;

/** The HTTP stack: API objects of the tree through EasyHttp and the app's handler to the server replacement. */
public class HttpStackTest extends Screens {
    private final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull @Override public Lifecycle getLifecycle() { return registry; }
    };

    /** Sends the API object and waits for the reply: the parsed result, or the exception. */
    private Object send(HttpRequest<?> request, IRequestApi api) {
        Object[] out = new Object[1];
        request.api(api).request(new HttpCallBack<HttpData<AppWebUrlApi.Result>>(null) {
            @Override public void onSucceed(HttpData<AppWebUrlApi.Result> result) { out[0] = result; }

            @Override public void onFail(Exception e) { out[0] = e; }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The weburl reply comes back parsed into HttpData, with the links the server stored. */
    @Test
    public void apiObjectRoundTrip() {
        @SuppressWarnings("unchecked")
        HttpData<AppWebUrlApi.Result> data = (HttpData<AppWebUrlApi.Result>) send(EasyHttp.get(owner), new AppWebUrlApi());
        assertTrue(data.isSuccess() && data.isOk());
        JsonObject pages = (JsonObject) server.state.get("pages");
        assertEquals(pages.get("privacy").getAsString(), data.getResult().getPrivacy());
        assertEquals(pages.get("vip").getAsString(), data.getData().getVip());
    }

    /** BaseApi encrypts the fields holding the values passed to doPost; @HttpIgnore fields go only encrypted, nulls not at all. */
    @Test
    public void encryptedFieldsReachTheServer() throws Exception {
        Server own = Server.start(0).pointApp();
        Call[] seen = new Call[1];
        own.open("hebccc-cloud-notes/plan/savePlan", c -> {
            seen[0] = c;
            return null;
        });
        try {
            send(EasyHttp.post(owner), new AddSchedulePost("跑步", "五公里", "2024-05-01", "07:00", "07:30", 1));
            JsonObject plain = seen[0].enc();
            assertEquals("跑步", plain.get("planName").getAsString());
            assertEquals("五公里", plain.get("content").getAsString());
            assertEquals("2024-05-01", plain.get("planDate").getAsString());
            assertEquals("07:00", plain.get("clockTime").getAsString());
            assertEquals("07:30", plain.get("clockTimeEnd").getAsString());
            assertEquals(1, plain.get("clock").getAsInt());
            assertEquals(6, plain.size());
            assertEquals(Set.of("encryptData", "clockTimeEnd"), seen[0].params().keySet());
        } finally {
            own.stop();
            Server.shared();
        }
    }
}
