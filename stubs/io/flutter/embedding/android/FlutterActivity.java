// Stand-in for the Flutter embedding's FlutterActivity (not served; the Flutter engine is not here): a plain screen that shows the route it was started with.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class FlutterActivity extends Activity {
    private static final String EXTRA_ROUTE = "route";

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    public String getInitialRoute() {
        String route = getIntent().getStringExtra(EXTRA_ROUTE);
        return route == null ? "/" : route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getInitialRoute());
        setContentView(view);
    }

    public static class NewEngineIntentBuilder {
        private String initialRoute = "/";

        public NewEngineIntentBuilder initialRoute(String route) {
            initialRoute = route;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class).putExtra(EXTRA_ROUTE, initialRoute);
        }
    }
}
