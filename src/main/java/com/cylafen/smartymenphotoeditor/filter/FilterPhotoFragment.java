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
import com.cylafen.smartymenphotoeditor.listeners.EditorListener;
import com.cylafen.smartymenphotoeditor.models.EditTool;
import com.cylafen.smartymenphotoeditor.f.ThumbnailStore;

/**
 * A simple {@link Fragment} subclass.
 */
public class FilterPhotoFragment extends b.k.a.g implements EditorListener {

    static {
        // Loaded once when the class is first used, before any filter runs, because the processors
        // call into this native library.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * originalBitmap arrives through the setBitmap event. filteredBitmap stays null until a filter
     * is clicked, so saving before that hands null to the listener.
     */
    Bitmap originalBitmap, filteredBitmap;

    ImageView previewImage;
    private TextView toolNameText;


    RecyclerView filterRecycler;

    private EditorListener listener;
    private EditTool selectedTool;

    View.OnClickListener filterClickListener = new FilterClickListener(this);

    public FilterPhotoFragment() {
    }

    public static FilterPhotoFragment newInstance() {
        return new FilterPhotoFragment();
    }

    /**
     * Posting defers the heavy thumbnail work until after view setup returns; it still runs on the
     * main thread.
     */
    private void loadFilters() {
        Context context = j();

        new Handler().post(new FilterLoader(FilterPhotoFragment.this, context));

    }

    private void setupViews(View view) {

        toolNameText = view.findViewById(R.id.tvToolName);
        previewImage = view.findViewById(R.id.ivOriginalPhoto);
        filterRecycler = view.findViewById(R.id.rvFilters);
        LinearLayoutManager manager = new LinearLayoutManager(j());
        manager.j(0);
        manager.i(0);
        filterRecycler.setLayoutManager((RecyclerView.LayoutManager) manager);
        filterRecycler.setHasFixedSize(true);


        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnOkay = view.findViewById(R.id.btnOkay);

        btnCancel.setOnClickListener(new CancelClickListener(FilterPhotoFragment.this));
        btnOkay.setOnClickListener(new OkayClickListener(FilterPhotoFragment.this));


        loadFilters();


    }

    final void showMessage() {

        Toast.makeText(j(), "AA", Toast.LENGTH_SHORT).show();

    }


    private void applyTool() {

    }

    /**
     * save=false reports exit with this fragment. save=true recycles originalBitmap, so it must
     * not be drawn or filtered afterwards, and clears the stored thumbnails. listener must still
     * be set.
     */
    void closeEditor(boolean save) {

        if (!save) {
            listener.onEvent("exit", this);

        } else {

            originalBitmap.recycle();

            ThumbnailStore.reset();
            listener.onEvent("saveAndExit", filteredBitmap);
        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_photo, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupViews(view);
        // listener must already be set here, or this throws NullPointerException.
        listener.onEvent("lifecycle", "created");

    }

    @Override
    public void a(Context context) {
        super.a(context);
        // The host must implement EditorListener; otherwise attaching fails with RuntimeException.
        if (context instanceof EditorListener) {

            listener = (EditorListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement Object Parcel");
        }

    }

    @Override
    public void onEvent(String key, Object value) {
        // setBitmap and setTitle write to views, so they must arrive after setupViews. Unknown
        // keys are ignored.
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
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

    }

    @Override
    public void J() {
        super.J();
        // Dropped so the fragment keeps no reference to its host; closeEditor must not run after
        // this.
        listener = null;
    }
}
