/*
 * Robolectric tests for shared UI helpers: a single-choice and a multi-choice list screen that
 * return their choices as strings in the result intent, EXIF GPS writing and reading, and an image
 * picker wrapper that reports the path of a file holding the picked image's bytes. setUp puts two
 * selectable items into the session singleton, and both list screens show them as their options in
 * that order. jpeg() writes an 8 by 8 JPEG to a temp file, and the EXIF and picker tests use it as
 * their input.
 */
package com.caltetor.core.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ListView;

import com.caltetor.core.R;
import com.caltetor.core.ui.common.select.ItemSelectionActivity;
import com.caltetor.core.ui.common.select.MultiItemSelectionActivity;
import com.caltetor.core.utils.ExifUtils;
import com.caltetor.data.SelectableItem;
import com.caltetor.data.session.SessionManager;
import com.google.android.gms.maps.model.LatLng;
import com.ralrimex.gtacv3.ui.main.MainActivity;
import com.shaon2016.propicker.util.ProPickerWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SelectionAndPickerTest {
    /**
     * The results are compared against toString, which is the form the screens put into the result
     * intent.
     */
    private final SelectableItem fibre = new SelectableItem("Fibre", "Fibre");
    private final SelectableItem copper = new SelectableItem("Copper", "Copper");

    @Before
    public void setUp() {
        SessionManager.getInstance().setSelectableItems(Arrays.asList(fibre, copper));
    }

    private static File jpeg() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void singleSelectionReturnsThePickedItem() {
        Activity activity = Robolectric.buildActivity(ItemSelectionActivity.class,
                ItemSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "SELECT")).setup().get();
        // The list is read as the first child of the content view, so the screen must set a
        // ListView as its direct content.
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is the second option, copper; one click both sets the result and finishes the
        // activity.
        shadowOf(list).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(copper.toString(), shadowOf(activity).getResultIntent().getStringExtra("NXO_EXTRA_VALUE"));
    }

    @Test
    public void multiSelectionStartsFromTheGivenSelectionsAndReturnsTheChecked() {
        // Passing fibre's string form preselects position 0; after position 1 is also checked, the
        // done item returns both in list order.
        ArrayList<String> selections = new ArrayList<>(Arrays.asList(fibre.toString()));
        Activity activity = Robolectric.buildActivity(MultiItemSelectionActivity.class,
                MultiItemSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "SELECT", selections)).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(list.isItemChecked(0));
        list.setItemChecked(1, true);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done));
        assertArrayEquals(new String[]{fibre.toString(), copper.toString()},
                shadowOf(activity).getResultIntent().getStringArrayListExtra("NXO_EXTRA_VALUE").toArray());
    }

    @Test
    public void exifLocationIsWrittenAndReadBack() throws Exception {
        File photo = jpeg();
        // A fresh JPEG has no GPS tags, so getLatLng returns null instead of a zero position.
        assertNull(ExifUtils.getLatLng(photo.getPath()));
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Each coordinate is written as a value and a ref pair; getLatLng must combine them to
        // give back the signed -33.8688 and 151.2093 within 1e-5.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, ExifUtils.convert(-33.8688));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, ExifUtils.latitudeRef(-33.8688));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, ExifUtils.convert(151.2093));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, ExifUtils.longitudeRef(151.2093));
        // saveAttributes writes the tags into the file, so the second getLatLng reads them from
        // disk and not from this in-memory ExifInterface.
        exif.saveAttributes();
        LatLng read = ExifUtils.getLatLng(photo.getPath());
        assertEquals(-33.8688, read.latitude, 1e-5);
        assertEquals(151.2093, read.longitude, 1e-5);
    }

    @Test
    public void thePickerHandsBackAPathToACopyOfTheGalleryFile() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File picked = jpeg();
        // A one-element array lets the callback lambda store the path, because a lambda can only
        // capture effectively final locals.
        String[] path = new String[1];
        ProPickerWrapper.open((MainActivity) activity, p -> path[0] = p);
        // The wrapper must have started an ACTION_GET_CONTENT request for a result; answering it
        // with RESULT_OK and a file URI acts as the gallery pick.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(path[0].endsWith(".jpg"));
        // A .jpg ending plus identical bytes shows that the callback got a path to a file holding
        // the picked image's content.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(path[0]).toPath()));
    }
}
