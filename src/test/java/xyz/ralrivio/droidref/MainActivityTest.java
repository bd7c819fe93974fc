/*
 * Robolectric tests that start MainActivity fresh before each test, then drive the screen as a
 * user would. They put 40 x 40 blue stickers on the board, dispatch synthetic touches and click
 * the toggles, then check the view model's LiveData, the StickerView's state and the drawn pixels.
 * After each change the main looper is idled so that posted work, including the binding's rebinds,
 * runs before any check. The event clock moves forward with each touch so that gesture detection
 * sees real timing.
 */
package xyz.ralrivio.droidref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.ObservableMatrix;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.StickerViewModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import xyz.ralrivio.droidref.databinding.ActivityMainBinding;

/** The main screen's jobs, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * The pixel colours that the delete and crop icon drawables show at the points probed below.
     */
    private static final int DELETE_COLOR = 0xFFD32F2F;
    private static final int CROP_COLOR = 0xFF2E7D32;
    /**
     * Pointer index 1 is packed into the action's index bits, as a second finger's down and up
     * arrive; the view model masks the index away.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    private ActivityMainBinding binding;
    private StickerViewModel viewModel;
    private StickerView board;
    private long time;

    @Before
    public void start() {
        // setupActivity takes the activity through create, start and resume, so the board is laid
        // out and has a size.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The binding is read back from the root view's tag.
        binding = (ActivityMainBinding) activity.findViewById(R.id.activityMain).getTag();
        viewModel = binding.getViewModel();
        board = binding.stickerView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts blue 40 x 40 stickers on the board, each with its left-top corner at the next (x, y). */
    private List<Sticker> addStickers(float... corners) {
        ArrayList<Sticker> stickers = new ArrayList<>();
        for (int i = 0; i < corners.length; i += 2) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            stickers.add(new Sticker(new BitmapDrawable(board.getResources(), bitmap)));
            // The canvas matrix starts as identity, so this corner is the same point on the board
            // and on the screen.
            stickers.get(i / 2).getMatrix().setTranslate(corners[i], corners[i + 1]);
        }
        viewModel.getStickers().setValue(stickers);
        idle();
        // Returns a copy, so removals from the view model's list do not change what the caller
        // holds.
        return new ArrayList<>(stickers);
    }

    private Bitmap drawBoard() {
        Bitmap picture = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        // Where neither a sticker nor an icon draws, pixels stay 0; the border paint keeps its
        // default black colour.
        board.draw(new Canvas(picture));
        return picture;
    }

    /** Dispatches one event to the board with a finger at each (x, y), 50 ms after the last. */
    private void touch(int action, float... points) {
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        // Each event comes 50 ms after the last, so two quick drags count as a double tap for the
        // board's gesture detector.
        time += 50;
        board.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Where the matrix maps (x, y), or with {@code vector} where it takes that vector. */
    private static float[] map(Matrix matrix, boolean vector, float x, float y) {
        float[] point = {x, y};
        if (vector) {
            // Vectors ignore translation, so this shows only scale and rotation.
            matrix.mapVectors(point);
        } else {
            matrix.mapPoints(point);
        }
        return point;
    }

    private static void assertPoint(float x, float y, float[] point) {
        assertEquals(x, point[0], 0.01);
        assertEquals(y, point[1], 0.01);
    }

    @Test
    public void startBindsEveryViewAndTheViewModel() throws Exception {
        Field[] fields = ActivityMainBinding.class.getFields();
        assertEquals(21, fields.length);
        for (Field field : fields) {
            View view = (View) field.get(binding);
            assertEquals(field.getName(), view.getResources().getResourceEntryName(view.getId()));
        }
        assertSame(binding, binding.getRoot().getTag());
        assertTrue(board.isConstrained() && board.isRotationEnabled());
        // Crop mode starts off, so only the delete icon is active, and the inverse binding has put
        // the view's own list object into the view model.
        assertEquals(1, board.getActiveIcons().size());
        assertEquals(BitmapStickerIcon.DELETE, board.getActiveIcons().get(0).getAction());
        assertSame(board.getActiveIcons(), viewModel.getActiveIcons().getValue());
    }

    @Test
    public void boardShowsTheViewModelsLaterValues() {
        // The stickers span (50,100)-(90,140) and (150,100)-(190,140). The first one is selected,
        // so (80,100) lies on its black border and (50,90) lies inside the delete icon centred on
        // its left-top corner.
        viewModel.getHandlingSticker().setValue(addStickers(50, 100, 150, 100).get(0));
        idle();
        Bitmap picture = drawBoard();
        assertEquals(Color.BLUE, picture.getPixel(70, 120));
        assertEquals(Color.BLUE, picture.getPixel(170, 120));
        assertEquals(Color.BLACK, picture.getPixel(80, 100));
        assertEquals(DELETE_COLOR, picture.getPixel(50, 90));

        viewModel.getCurrentMode().setValue(StickerView.DRAG);
        idle();
        assertEquals(0, drawBoard().getPixel(50, 90));

        viewModel.getCurrentMode().setValue(StickerView.NONE);
        BitmapStickerIcon rightBottom = new BitmapStickerIcon(board.getContext().getDrawable(R.drawable.icon_delete),
                BitmapStickerIcon.RIGHT_BOTTOM, BitmapStickerIcon.DELETE);
        viewModel.getIcons().getValue().add(rightBottom);
        // Setting the same list again makes the binding pass it to the view. With currentIcon set,
        // only that icon is drawn, here at the right-bottom corner (90, 140).
        viewModel.getIcons().setValue(viewModel.getIcons().getValue());
        viewModel.getCurrentIcon().setValue(rightBottom);
        idle();
        picture = drawBoard();
        assertEquals(0, picture.getPixel(50, 90));
        assertEquals(DELETE_COLOR, picture.getPixel(90, 150));
    }

    @Test
    public void canvasMatrixReachesTheBoardWhenReplacedOrChangedInPlace() {
        ObservableMatrix zoom = new ObservableMatrix();
        zoom.setScale(2, 2);
        viewModel.getCanvasMatrix().setValue(zoom);
        idle();
        assertEquals(zoom, board.getCanvasMatrix());
        // An in-place change does not reach the board until notifyChange, because the board holds
        // its own copy.
        zoom.postTranslate(10, 20);
        idle();
        assertFalse(zoom.equals(board.getCanvasMatrix()));
        zoom.notifyChange();
        idle();
        assertEquals(zoom, board.getCanvasMatrix());
    }

    @Test
    public void cropToggleSwitchesTheBoardToItsCropHandles() {
        viewModel.getHandlingSticker().setValue(addStickers(50, 100).get(0));
        // The crop toggle turns crop mode on and also checks the hide-show toggle. The four crop
        // icons then become active, one of them drawn at the right-bottom corner (90, 140).
        binding.buttonCrop.performClick();
        idle();
        assertTrue(viewModel.isCropActive().getValue() && binding.buttonHideShowUI.isChecked());
        List<BitmapStickerIcon> active = viewModel.getActiveIcons().getValue();
        assertSame(active, board.getActiveIcons());
        assertEquals(4, active.size());
        for (BitmapStickerIcon icon : active) {
            assertEquals(BitmapStickerIcon.CROP, icon.getAction());
        }
        assertEquals(CROP_COLOR, drawBoard().getPixel(90, 140));

        binding.buttonHideShowUI.performClick();
        idle();
        assertFalse(viewModel.isCropActive().getValue() || binding.buttonCrop.isChecked());
        assertEquals(BitmapStickerIcon.DELETE, viewModel.getActiveIcons().getValue().get(0).getAction());
    }

    @Test
    public void lockToggleHidesTheSelection() {
        viewModel.getHandlingSticker().setValue(addStickers(50, 100).get(0));
        // Locking removes the border and the icons, so (80,100) shows the sticker's own blue.
        binding.buttonLock.performClick();
        idle();
        assertTrue(viewModel.isLocked().getValue() && board.isLocked());
        Bitmap picture = drawBoard();
        assertEquals(0, picture.getPixel(50, 90));
        assertEquals(Color.BLUE, picture.getPixel(80, 100));
    }

    @Test
    public void replacingTheViewModelRebindsEveryView() {
        StickerViewModel second = new StickerViewModel();
        second.isLocked().setValue(true);
        second.isCropActive().setValue(true);
        second.getConstrained().setValue(false);
        // The second model's values reach the views, and the first model is no longer bound, so
        // changing it leaves the lock toggle as it is.
        binding.setViewModel(second);
        idle();
        assertTrue(binding.buttonLock.isChecked() && binding.buttonCrop.isChecked());
        assertTrue(binding.buttonHideShowUI.isChecked() && !board.isConstrained());
        viewModel.isLocked().setValue(false);
        idle();
        assertTrue(binding.buttonLock.isChecked());

        // setVariable with id 1 returns false and changes nothing, while id 2 sets the view model;
        // a null model unchecks both toggles.
        assertFalse(binding.setVariable(1, viewModel));
        idle();
        assertSame(second, binding.getViewModel());
        binding.setViewModel(null);
        idle();
        assertFalse(binding.buttonLock.isChecked() || binding.buttonCrop.isChecked());
        assertTrue(binding.setVariable(2, second));
        idle();
        assertTrue(binding.buttonLock.isChecked());
    }

    @Test
    public void touchSelectsTheUpperStickerAndDragsIt() {
        // The second sticker spans (70,120)-(110,160) and overlaps the first; (80,130) lies in
        // both, so the later one in the list wins. Moving by (20, 30) takes its centre from (90,
        // 140) to (110, 170).
        Sticker upper = addStickers(50, 100, 70, 120).get(1);
        touch(MotionEvent.ACTION_DOWN, 80, 130);
        assertSame(upper, viewModel.getHandlingSticker().getValue());
        assertEquals(StickerView.DRAG, (int) viewModel.getCurrentMode().getValue());
        touch(MotionEvent.ACTION_MOVE, 100, 160);
        assertPoint(110, 170, upper.getCenter());
        touch(MotionEvent.ACTION_UP, 100, 160);
        assertEquals(StickerView.NONE, (int) viewModel.getCurrentMode().getValue());

        // While constrained, a drag far past the right top corner stops the centre at (width, 0).
        // Once unconstrained, a drag from (width - 1, 1) to (1000, -100) moves it by (1001 -
        // width, -101), to (1001, -101).
        drag(110, 170, 5000, -5000);
        assertPoint(board.getWidth(), 0, upper.getCenter());
        viewModel.getConstrained().setValue(false);
        idle();
        drag(board.getWidth() - 1, 1, 1000, -100);
        assertPoint(1001, -101, upper.getCenter());
    }

    @Test
    public void dragOnEmptyBoardPansUnlessItMustBeLocked() {
        Sticker sticker = addStickers(100, 100).get(0);
        // A drag on an empty part of the board pans by (20, 50), so the board's origin lands there
        // on screen.
        drag(10, 300, 30, 350);
        assertPoint(20, 50, map(viewModel.getCanvasMatrix().getValue(), false, 0, 0));
        assertEquals(viewModel.getCanvasMatrix().getValue(), board.getCanvasMatrix());

        viewModel.getMustLockToPan().setValue(true);
        idle();
        // mustLockToPan blocks the pan until the lock toggle is on. While locked, a drag that
        // starts on the sticker, which now lies at screen (120,150)-(160,190), selects nothing and
        // pans by (10, 10) instead.
        drag(10, 300, 30, 350);
        assertPoint(20, 50, map(board.getCanvasMatrix(), false, 0, 0));
        binding.buttonLock.performClick();
        idle();
        drag(140, 150, 150, 160);
        assertNull(viewModel.getHandlingSticker().getValue());
        assertPoint(30, 60, map(board.getCanvasMatrix(), false, 0, 0));
        assertPoint(120, 120, sticker.getCenter());
    }

    @Test
    public void twoFingersZoomTheStickerOrTheCanvas() {
        Sticker sticker = addStickers(100, 100).get(0);
        // Each pass spreads the fingers from 40 to 80 apart, so it scales by 2 about the midpoint
        // (120, 120). That point is the sticker's centre, so the centre stays put, and the second
        // pass doubles the scale again to 4.
        for (float scale = 2; scale <= 4; scale += 2) {
            touch(MotionEvent.ACTION_DOWN, 100, 120);
            touch(SECOND_DOWN, 100, 120, 140, 120);
            assertEquals(StickerView.ZOOM_WITH_TWO_FINGER, (int) viewModel.getCurrentMode().getValue());
            touch(MotionEvent.ACTION_MOVE, 120, 80, 120, 160);
            // the fingers turn by 90 degrees: only the first time, with rotation enabled, the sticker turns
            assertPoint(0, scale, map(sticker.getMatrix(), true, 1, 0));
            assertPoint(120, 120, sticker.getCenter());
            touch(SECOND_UP, 120, 80, 120, 160);
            touch(MotionEvent.ACTION_UP, 120, 80);
            viewModel.getRotationEnabled().setValue(false);
            idle();
        }
        // Away from any sticker, the same spread from 40 to 80 pixels zooms the canvas by 2 about
        // the midpoint.
        touch(MotionEvent.ACTION_DOWN, 10, 300);
        touch(SECOND_DOWN, 10, 300, 50, 300);
        touch(MotionEvent.ACTION_MOVE, 10, 300, 90, 300);
        assertNull(viewModel.getHandlingSticker().getValue());
        assertPoint(2, 0, map(board.getCanvasMatrix(), true, 1, 0));
    }

    @Test
    public void iconsDeleteTheStickerAndMoveItsCrop() {
        List<Sticker> stickers = addStickers(100, 100, 200, 200);
        // A tap in place selects the first sticker, and (100,100) is its left-top corner, where
        // the delete icon sits; lifting the finger there removes the sticker.
        drag(120, 120, 120, 120);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(StickerView.ICON, (int) viewModel.getCurrentMode().getValue());
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(List.of(stickers.get(1)), viewModel.getStickers().getValue());
        assertNull(viewModel.getHandlingSticker().getValue());

        drag(220, 220, 220, 220);
        binding.buttonCrop.performClick();
        idle();
        // With crop mode on, (240,240) hits the right-bottom crop icon; moving to (230,225) is
        // picture point (30,25) on the unscaled sticker.
        touch(MotionEvent.ACTION_DOWN, 240, 240);
        touch(MotionEvent.ACTION_MOVE, 230, 225);
        assertEquals(new RectF(0, 0, 30, 25), stickers.get(1).getCrop());
        // The icon now sits at the crop's new corner. Pulling it to (300,100) clamps to picture
        // point (40,0) and leaves an empty crop, which no touch lands on.
        drag(230, 225, 300, 100);
        assertEquals(new RectF(0, 0, 40, 0), stickers.get(1).getCrop());
        touch(MotionEvent.ACTION_DOWN, 220, 220);
        assertNull(viewModel.getHandlingSticker().getValue());
    }

    @Test
    public void doubleTapResetsZoomAndPan() {
        // A pan, then a zoom made in place without notifyChange. Two quick taps form a double tap,
        // whose reset and notifyChange bring both matrices back to identity.
        drag(10, 300, 30, 350);
        viewModel.getCanvasMatrix().getValue().postScale(2, 2);
        drag(200, 200, 200, 200);
        drag(200, 200, 200, 200);
        assertTrue(viewModel.getCanvasMatrix().getValue().isIdentity());
        assertTrue(board.getCanvasMatrix().isIdentity());
    }
}
