/*
 * Lists the files returned by FileScanner.scanFiles in a FileAdapter-backed RecyclerView, lets the
 * user filter them by path through a search box, and closes on the Go button. onCreate first
 * resets the shared static FileAdapter.selectedFiles and EightDMainActivity.currentPosition, scans
 * once, and shows either the list or a no-data message. Each search edit rescans from scratch and
 * swaps the adapter's items list in place. The close button clears the text and restores the full
 * scan, while Back also empties the selection and clears FileScanner.isScanning.
 */
package com.cyrara.audiovideoplayer.EightD.EightActivtiy;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.g_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.NatiPrMusvdlsAll;

import media.eightd.app.core.FileScanner;
import media.eightd.app.core.adapter.FileAdapter;

import java.io.File;
import java.util.ArrayList;

public class ConvertEightDActivity extends g_2 {

    public FileAdapter adapter;
    public ArrayList<File> files = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ImageView goButton;
    public EditText searchEdit;
    public ImageView searchCloseButton;
    /**
     * Set to true when the search text becomes empty and to false otherwise, in onTextChanged.
     */
    public boolean searchEmpty;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_eight_d);
        recyclerView = findViewById(R.id.rv_select);
        noDataText = findViewById(R.id.tv_no_data);
        goButton = findViewById(R.id.btn_go);
        searchEdit = findViewById(R.id.et_search);
        searchCloseButton = findViewById(R.id.search_close);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.admobNativeLarge);
        CardView cardView = findViewById(R.id.c);
        NatiPrMusvdlsAll.getInstance();
        NatiPrMusvdlsAll.natiPrMusvdlShowAll(frameLayout, ConvertEightDActivity.this, cardView);
        // A fresh list is created here because the list is static and shared, so selections from
        // an earlier visit to this screen would otherwise carry over.
        FileAdapter.selectedFiles = new ArrayList<>();
        EightDMainActivity.currentPosition = 0;

        // The returned list replaces the field, and its size decides which of the two layouts
        // below is shown.
        files = FileScanner.scanFiles(ConvertEightDActivity.this);
        // With no files the adapter is never created and stays null, so the search listener and
        // the close button skip their list updates.
        if (files.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            goButton.setVisibility(View.INVISIBLE);
        } else {
            goButton.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FileAdapter(ConvertEightDActivity.this, files);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(ConvertEightDActivity.this, RecyclerView.VERTICAL, false);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);

        }
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish does not reset FileAdapter.selectedFiles, unlike onBackPressed, so the
                // chosen files stay in it.
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                ArrayList<File> files1 = new ArrayList<>();
                ArrayList<File> files2 = new ArrayList<>();
                if (adapter != null) {
                    // The filter runs against a fresh scan on every keystroke, not against the
                    // list currently shown, so deleting characters widens the results again.
                    files1 = FileScanner.scanFiles(ConvertEightDActivity.this);
                    String query = s.toString().toLowerCase();
                    // keep only files whose path contains the search text
                    for (int index = 0; index < files1.size(); index++) {
                        // Matching is case-insensitive on the full absolute path, so folder names
                        // match too. For the query "Song", the path "/sdcard/Music/MySong.mp3"
                        // becomes "/sdcard/music/mysong.mp3" and is kept. An empty query keeps
                        // every file because contains("") is true.
                        if (files1.get(index).getAbsolutePath().toLowerCase().trim().contains(query)) {
                            files2.add(files1.get(index));
                        }
                    }
                    // When nothing matches, only visibility changes and the adapter keeps its
                    // previous items, which show again once a later query matches.
                    if (files2.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.items = files2;
                        adapter.notifyDataSetChanged();
                    }

                }
                // This part runs even when the adapter is null, so the close button and the
                // keyboard still respond on an empty screen.
                if (s.toString().isEmpty()) {

                    searchCloseButton.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) ConvertEightDActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                    searchEmpty = true;

                } else {
                    searchEmpty = false;
                    searchCloseButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires onTextChanged at once with empty text, which already refilters to
                // the full list and hides the close button. The lines below then hide the
                // keyboard, drop focus and give the adapter a second fresh scan.
                searchEdit.setText("");
                InputMethodManager imm = (InputMethodManager) ConvertEightDActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searchEdit.clearFocus();
                files = new ArrayList<>();
                files = FileScanner.scanFiles(ConvertEightDActivity.this);
                if (adapter != null) {
                    adapter.items = files;
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Both static resets run after super.onBackPressed, so the shared selection and the
        // scanner's flag do not outlive this screen when it is left by Back.
        super.onBackPressed();
        FileAdapter.selectedFiles = new ArrayList<>();
        FileScanner.isScanning = false;
    }

}
