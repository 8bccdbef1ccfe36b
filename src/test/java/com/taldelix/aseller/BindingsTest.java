/*
 * Checks that every generated view binding class under the databinding source folder can inflate
 * its layout. Each Java file name there is turned into a class name, the class's static
 * inflate(LayoutInflater) is called by reflection, and failures are collected rather than thrown,
 * so one run reports every broken binding at once.
 */
package com.taldelix.aseller;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout holds the views its binding class binds: each binding inflates through its own inflate(). */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater carries the app theme, so layouts that refer to theme attributes resolve as
        // they would in an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        File dir = new File("src/main/java/com/taldelix/aseller/databinding");
        List<String> failed = new ArrayList<>();
        int count = 0;
        // list() returns null when the folder is missing, and the loop then throws at once; each
        // name is expected to be FooBinding.java.
        for (String file : dir.list()) {
            // This lookup sits outside the try, so a file without a matching class fails the whole
            // run instead of being collected.
            Class<?> binding = Class.forName("com.taldelix.aseller.databinding." + file.replace(".java", ""));
            try {
                ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                View root = inflated.getRoot();
                assertTrue(root != null);
                count++;
            } catch (Exception e) {
                // invoke wraps inflation errors in InvocationTargetException, so the cause is
                // reported when there is one.
                failed.add(binding.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // Guards against a folder that yields almost no bindings passing with an empty failure
        // list.
        assertTrue(count > 200);
    }
}
