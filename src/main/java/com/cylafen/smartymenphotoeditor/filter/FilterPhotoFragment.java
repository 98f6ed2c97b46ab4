/*
 * Previews a photo, lets the user pick a filter from a thumbnail strip and hands the result to its
 * host activity, which must implement EditorListener. The host sends setBitmap, setTool and
 * setTitle through onEditEvent. It is told lifecycle created once the views exist, then exit or
 * saveAndExit when a button closes the editor. FilterLoader builds the thumbnails, and
 * FilterClickListener writes filteredBitmap, both through the package-private fields. setBitmap
 * needs the views, so the host may send it only after onViewCreated.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.listener.EditorListener;
import com.cylafen.smartymenphotoeditor.model.EditTool;
import com.cylafen.smartymenphotoeditor.f.ThumbnailStore;

/**
 * A simple {@link Fragment} subclass.
 */
public class FilterPhotoFragment extends androidx.fragment.app.Fragment implements EditorListener {

    static {
        // Loaded once at class initialization, ahead of any filter that FilterLoader or
        // FilterClickListener runs.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * originalBitmap arrives through the setBitmap event. filteredBitmap stays null until a filter
     * is clicked, so saving before that closes like cancel and keeps the photo.
     */
    Bitmap originalBitmap, filteredBitmap;

    ImageView previewImage;
    private TextView toolNameText;


    RecyclerView filterRecycler;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private EditorListener listener;
    private EditTool selectedTool;

    /**
     * One instance shared by every thumbnail through FilterLoader's adapter.
     */
    View.OnClickListener filterClickListener = new FilterClickListener(this);

    public FilterPhotoFragment() {
    }

    public static FilterPhotoFragment newInstance() {
        return new FilterPhotoFragment();
    }

    private void loadFilters() {
        Context context = getContext();

        // Posting defers the loader until onViewCreated returns. A setBitmap sent synchronously in
        // reply to the created event therefore arrives before the thumbnail is made.
        new Handler().post(new FilterLoader(FilterPhotoFragment.this, context));

    }

    private void setupViews(View view) {

        toolNameText = view.findViewById(R.id.tvToolName);
        previewImage = view.findViewById(R.id.ivOriginalPhoto);
        filterRecycler = view.findViewById(R.id.rvFilters);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        manager.scrollToPosition(0);
        filterRecycler.setLayoutManager(manager);
        filterRecycler.setHasFixedSize(true);


        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnOkay = view.findViewById(R.id.btnOkay);

        btnCancel.setOnClickListener(new CancelClickListener(FilterPhotoFragment.this));
        btnOkay.setOnClickListener(new OkayClickListener(FilterPhotoFragment.this));


        loadFilters();


    }

    /**
     * Shown for a thumbnail whose item has no processor.
     */
    final void showMessage() {

        Toast.makeText(getContext(), "AA", Toast.LENGTH_SHORT).show();

    }


    private void applyTool() {

    }

    /**
     * save=false, or no filter chosen yet, reports exit with this fragment. Otherwise it recycles originalBitmap, so it must
     * not be drawn or filtered afterwards, and clears the stored thumbnails. listener must still
     * be set.
     */
    void closeEditor(boolean save) {

        if (!save || filteredBitmap == null) {
            listener.onEditEvent("exit", this);

        } else {

            originalBitmap.recycle();

            ThumbnailStore.reset();
            // filteredBitmap is a copy made in FilterClickListener, so recycling originalBitmap
            // leaves it intact.
            listener.onEditEvent("saveAndExit", filteredBitmap);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before the created event, so the host can send setBitmap from inside
        // its handler.
        setupViews(view);
        listener.onEditEvent("lifecycle", "created");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once when the host does not implement EditorListener, since every result is
        // reported through it.
        if (context instanceof EditorListener) {

            listener = (EditorListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement Object Parcel");
        }

    }

    @Override
    public void onEditEvent(String key, Object value) {
        // Unknown keys are ignored.
        switch (key) {

            case "setBitmap":

                originalBitmap = (Bitmap) value;
                previewImage.setImageBitmap(originalBitmap);
                break;

            case "setTool":
                selectedTool = (EditTool) value;

                applyTool();
                break;

            case "setTitle":
                toolNameText.setText((String) value);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
