/*
 * Opens the main screen. It inflates the layout through its generated binding, builds a
 * StickerViewModel with one delete icon at the left-top corner and a crop icon on each of the four
 * corners, and hands the model to the binding.
 */
package xyz.ralrivio.droidref;

import android.app.Activity;
import android.os.Bundle;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.StickerViewModel;

import java.util.ArrayList;

import xyz.ralrivio.droidref.databinding.ActivityMainBinding;

/** Shows the sticker board bound to its view model. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StickerViewModel viewModel = new StickerViewModel();
        ArrayList<BitmapStickerIcon> icons = new ArrayList<>();
        icons.add(new BitmapStickerIcon(getDrawable(R.drawable.icon_delete),
                BitmapStickerIcon.LEFT_TOP, BitmapStickerIcon.DELETE));
        for (int corner = BitmapStickerIcon.LEFT_TOP; corner <= BitmapStickerIcon.RIGHT_BOTTOM; corner++) {
            icons.add(new BitmapStickerIcon(getDrawable(R.drawable.icon_crop), corner, BitmapStickerIcon.CROP));
        }
        viewModel.getIcons().setValue(icons);
        // Crop mode starts off, so at first the board shows only the delete icon.
        binding.setViewModel(viewModel);
    }
}
