/*
 * Checks that one data binding call can inflate layouts from three modules (the app, the form
 * module and the map module) and that each comes back as that module's generated binding class.
 * The final assertion also checks that the binding can be found again from its root view.
 */
package androidx.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    /** One layout of each given module mapper, found through the app's merged mapper. */
    @Test
    public void inflatesEachModulesLayoutIntoItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflating with a null parent and attach set to false gives a standalone view tree, whose
        // root is what getRoot hands to getBinding at the end.
        ViewDataBinding login = DataBindingUtil.inflate(inflater, com.ralrimex.gtacv3.R.layout.activity_login, null, false);
        assertTrue(login instanceof com.ralrimex.gtacv3.databinding.ActivityLoginBindingImpl);
        ViewDataBinding form = DataBindingUtil.inflate(inflater, com.ralrimex.form.R.layout.fragment_form, null, false);
        assertTrue(form instanceof com.ralrimex.form.databinding.FragmentFormBindingImpl);
        ViewDataBinding map = DataBindingUtil.inflate(inflater, com.caltetor.fibreone.R.layout.fragment_fibre_map, null, false);
        assertTrue(map instanceof com.caltetor.fibreone.databinding.FragmentFibreMapBindingImpl);
        assertSame(map, DataBindingUtil.getBinding(map.getRoot()));
    }
}
