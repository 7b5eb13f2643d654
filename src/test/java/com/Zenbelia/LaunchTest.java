package com.Zenbelia;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensTheDashboardWithThePlayersNameChipsAndVersion() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        List<String> texts = AppRun.texts(dash);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(PreferenceManager.getUserName(), "10,000", "7.2")));
    }
}
