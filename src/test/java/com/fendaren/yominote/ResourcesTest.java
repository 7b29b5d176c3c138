/*
 * Compares literal resource ids with the generated R class and with what those ids load under
 * Robolectric.
 */
package com.fendaren.yominote;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /** The code uses some ids as raw numbers (RequestHandler's messages, ShareWxActivity's logo): aapt must keep them. */
    @Test
    public void resourcesApkKeepsTheNumbersTheCodeUses() {
        Context context = RuntimeEnvironment.getApplication();
        // Pins the generated id to the literal; the next line checks that both load the same text.
        assertEquals(2131820654, R.string.http_network_error);
        assertEquals(context.getString(R.string.http_network_error), context.getString(2131820654));
        // This literal id must name a format string that takes an integer code and a message.
        assertEquals("服务器响应异常，请稍后再试，响应码：404，信息：Not Found",
                String.format(context.getString(2131820656), 404, "Not Found"));
        // The literal drawable id must decode to a bitmap 48 pixels wide.
        assertEquals(48, BitmapFactory.decodeResource(context.getResources(), 2131558403).getWidth());
    }
}
