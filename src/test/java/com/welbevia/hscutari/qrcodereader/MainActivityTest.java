/*
 * Checks that the package's launch intent names MainActivity and that the started activity holds
 * its expected views. The stub server is started inside the test and stopped after each test by
 * stopServer.
 */
package com.welbevia.hscutari.qrcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void launcherStartsMainActivityWithItsLayout() throws Exception {
        StubServer.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        // ViewIds must hold the same values as the generated R ids; otherwise lookups through
        // ViewIds would find other views.
        assertEquals(ViewIds.appbar, R.id.appbar);
        assertEquals(ViewIds.toolbar, R.id.toolbar);
        assertEquals(ViewIds.searchView, R.id.searchView);
        AppBarLayout appbar = activity.findViewById(ViewIds.appbar);
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        assertNotNull(appbar);
        // The toolbar must be the one inside the app bar, and the search view must sit within the
        // toolbar.
        assertSame(toolbar, appbar.findViewById(ViewIds.toolbar));
        assertNotNull(toolbar.findViewById(ViewIds.searchView));
        // getCachedView must return the search view as exactly SimpleSearchView, not as a
        // subclass.
        assertSame(SimpleSearchView.class, activity.getCachedView(ViewIds.searchView).getClass());
        View container = activity.findViewById(R.id.fragment_manager);
        assertNotNull(container);
    }
}
