/*
 * Tests the car-park pictures screen, whose three image buttons show stored pictures and take new
 * ones. Chosen pictures are uploaded and load back once the screen is reopened. An upload with
 * nothing chosen, or without a connection, keeps the screen open. Pictures are chosen through each
 * slot's dialog and an answered picker. The backend's stored-picture count shows how many were
 * actually sent. Tests that pick a picture first mark external storage as mounted.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageButton;

import com.prirorix.myyunweixitongapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.SearchResultActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.UploadingImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UploadingImageTest extends AppTest {

    @Test
    public void storedPicturesLoadIntoTheirButtons() throws Exception {
        UploadingImageActivity pictures = openPictures(login("zhangsan"), "城西");

        waitUntil(() -> slot(pictures, R.id.ib_1).getDrawable() != null && slot(pictures, R.id.ib_2).getDrawable() != null);
        // This park has pictures stored for slots 1 and 2 only, so slot 3 has no drawable.
        assertNull(slot(pictures, R.id.ib_3).getDrawable());
    }

    @Test
    public void twoPicturesChosenAreUploadedAndLoadBack() throws Exception {
        UploadingImageActivity again = uploadAndReopen("城东", R.id.ib_1, R.id.ib_3);

        waitUntil(() -> slot(again, R.id.ib_1).getDrawable() != null && slot(again, R.id.ib_3).getDrawable() != null);
        // Slots 1 and 3 were chosen and slot 2 left out. The reopened screen must keep that gap
        // and not move pictures forward.
        assertNull(slot(again, R.id.ib_2).getDrawable());
    }

    @Test
    public void onePictureChosenIsUploadedAndLoadsBack() throws Exception {
        UploadingImageActivity again = uploadAndReopen("人民医院", R.id.ib_1);

        waitUntil(() -> slot(again, R.id.ib_1).getDrawable() != null);
    }

    @Test
    public void uploadWithNoPictureChosenAsksForOne() throws Exception {
        UploadingImageActivity pictures = openPictures(login("zhangsan"), "城东");
        settle();

        pictures.findViewById(R.id.btn).performClick();
        // The toast is checked right after the click. settle then lets any request finish, and a
        // count of 0 shows that nothing was sent.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(pictures.isFinishing());
        assertEquals(0, backend.picturesStored());
    }

    @Test
    public void uploadWithoutAConnectionFails() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UploadingImageActivity pictures = openPictures(login("zhangsan"), "城东");
        settle();
        pick(pictures, R.id.ib_1, Color.BLUE);

        // The click's request is made while offline, and the wait for the failure toast stays
        // inside that block. Afterwards, the latest dialog must be closed and the screen still
        // open.
        offline(() -> {
            pictures.findViewById(R.id.btn).performClick();
            waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pictures.isFinishing());
    }

    /**
     * Picks a picture for each slot of a park that has none, uploads them and opens the park's
     * pictures screen again.
     */
    private static UploadingImageActivity uploadAndReopen(String park, int... slots) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = login("zhangsan");
        UploadingImageActivity pictures = openPictures(main, park);
        settle();
        // Slot 1 must start empty after settle, so a later drawable can only come from this
        // upload.
        assertNull(slot(pictures, R.id.ib_1).getDrawable());

        for (int slot : slots) {
            // Color.BLACK is 0xFF000000. OR-ing in the slot id keeps full alpha and puts the id's
            // bits into the RGB part, so each slot gets its own opaque colour.
            pick(pictures, slot, Color.BLACK | slot);
        }
        pictures.findViewById(R.id.btn).performClick();
        // The screen finishes itself after a successful upload. The toast and count are checked
        // only once that has happened.
        waitUntil(pictures::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // One stored picture per chosen slot. Sending the form twice would double the count.
        assertEquals("the form is sent once", slots.length, backend.picturesStored());
        return openPictures(main, park);
    }

    private static ImageButton slot(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Chooses "选择本地照片" for the slot and answers the picker with a picture of one colour.
     */
    private static void pick(UploadingImageActivity activity, int slot, int color) throws Exception {
        activity.findViewById(slot).performClick();
        // Item 0 of the slot's dialog is the choice that opens the picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answerPicker(activity, color);
        // Waiting for the drawable makes sure each pick is complete before the next pick or the
        // upload starts.
        waitUntil(() -> slot(activity, slot).getDrawable() != null);
    }

    private static UploadingImageActivity openPictures(MainActivity main, String park) throws Exception {
        SearchResultActivity details = openPark(main, park);
        // tv_btn on the park details screen opens the pictures screen.
        details.findViewById(R.id.tv_btn).performClick();
        return next(details, UploadingImageActivity.class);
    }
}
