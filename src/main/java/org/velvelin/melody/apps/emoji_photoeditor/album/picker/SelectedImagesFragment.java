/*
 * Holds the strip of chosen images. onCreate reads preselected images and an optional maximum from
 * the arguments, and bindViews renders them once the layout exists. addImage decodes each new
 * image, appends a preview with a delete button and scrolls to it. selectedImages and
 * selectedContainer are read or edited directly by RemoveImageClickListener, ConfirmClickListener
 * and ScrollOnLayoutListener, and confirmation hands both to the host.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;
import org.velvelin.melody.apps.emoji_photoeditor.common.ImageLoaderHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.ToastHelper;

public class SelectedImagesFragment extends Fragment implements View.OnClickListener {

    LinearLayout selectedContainer;
    private TextView countView;
    SelectedImagesListener listener;
    /**
     * The upper bound on selected images; -1, the default when no argument is given, means no
     * limit.
     */
    private int maxCount = -1;

    HorizontalScrollView scrollView;
    /**
     * Pixel sizes from dimension resources. Width and height set each preview's decode size, and
     * width plus left margin is the scroll distance per added item.
     */
    int itemWidth;
    private int itemHeight;
    int itemMarginLeft;
    ArrayList<MediaData> selectedImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof SelectedImagesListener) {
            listener = (SelectedImagesListener) getActivity();
        }

        Bundle args = getArguments();
        if(args != null){
            maxCount = args.getInt("argument_key_max_count", -1);

            if (args.containsKey("argument_key_selected_images")) {
                ArrayList<MediaData> images = (ArrayList<MediaData>) args.getSerializable("argument_key_selected_images");
                selectedImages.addAll(images);
            }
        }

        itemWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.item_image_selected_width);
        itemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.item_image_selected_height);
        itemMarginLeft = getActivity().getResources().getDimensionPixelSize(R.dimen.item_image_selected_marginleft);
    }

    public void addImage(MediaData media) {

        if(!isFull()) {

            // The media joins the list only when its preview was built, so a failed decode leaves
            // the count unchanged. onCreateView must have run first, because tryAddImage uses
            // selectedContainer and scrollView.
            if (tryAddImage(media)) {
                selectedImages.add(media);
                updateCount(selectedImages.size());
            }
        }else {
            // For example, with maxCount 9 and nine images selected, isFull is true and only the
            // toast appears.
            ToastHelper.showToast(getActivity(), getString(R.string.free_jigsaw_image_over_count, maxCount));
        }

    }

    /**
     * Builds and shows the preview without touching selectedImages, which lets bindViews reuse it
     * for images already in the list.
     */
    private boolean tryAddImage(MediaData media) {

        boolean ret = true;

        ImageSize imageSize = new ImageSize(itemWidth, itemHeight);
        // Decodes synchronously on the calling thread, at the size of one preview item.
        Bitmap sampleBitmap = ImageLoaderHelper.getInstance().loadBitmapSync(media.getPath(), imageSize);
        if (sampleBitmap != null) {
            View view = createSelectedView(media, sampleBitmap);
            selectedContainer.addView(view);

            // The scroll waits for the next layout change so that it runs after the new child is
            // laid out; the listener removes itself after one use.
            scrollView.addOnLayoutChangeListener(new ScrollOnLayoutListener(this));
            scrollView.setSmoothScrollingEnabled(true);
        } else {
            ToastHelper.showToast(getActivity(), getResources().getString(R.string.unsupport_image));
            ret = false;
        }

        return ret;
    }

    private View createSelectedView(MediaData media, Bitmap bitmap) {
        // Inflated against the container with attach set to false, so it gets the container's
        // layout params; the caller adds it.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_image_selected, selectedContainer, false);
        ImageView ivSelected = item.findViewById(R.id.iv_selected);
        ivSelected.setImageBitmap(bitmap);

        ImageButton ibDelete = item.findViewById(R.id.ib_delete);
        ibDelete.setOnClickListener(new RemoveImageClickListener(this, item, media));

        return item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_selected, container, false);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {

        selectedContainer = view.findViewById(R.id.linear_image_selected);
        scrollView = view.findViewById(R.id.hsv_image_selected);

        //confirm button
        view.findViewById(R.id.btn_image_select_confirmed).setOnClickListener(new ConfirmClickListener(this));

        // countView must be bound before updateCount, which writes to it.
        countView = view.findViewById(R.id.tv_image_select_count);
        if(selectedImages.size() > 0){
            updateCount(selectedImages.size());
            for (MediaData image : selectedImages){
                tryAddImage(image);
            }
        }else {
            updateCount(0);
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void confirmSelection() {

        if(listener != null){
            listener.onSelectionConfirmed(selectedImages, selectedContainer);
        }
    }

    void updateCount(int count){
       // Formats image_selected with the current count and maxCount, which is -1 when there is no
       // limit.
       countView.setText(getString(R.string.image_selected, count, maxCount));
    }

    private boolean isFull() {
        boolean full;

        // -1 disables the limit; otherwise the list is full once its size reaches maxCount.
        if(maxCount == -1){
            full = false;
        }else {
            full = selectedImages.size() >= maxCount;
        }
        return full;
    }
}
