/*
 * Shows a caller-supplied list of Files, one row each in the list_line layout, with the value of
 * getFILE_DATA as the title. The adapter keeps the list reference it is given, so getItemCount
 * follows whatever that list holds, and the caller has to notify the adapter after changing it.
 * Taps on a row's action button go to the OnFileClickListener together with the file and its
 * position.
 */
package com.welbevia.hscutari.qrcodereader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.model.Files;

import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    private final List<Files> fileList;
    /**
     * Called on every action-button tap. A null listener fails only at tap time, not at
     * construction.
     */
    private final OnFileClickListener mListener;

    public FileListAdapter(List<Files> fileList, OnFileClickListener mListener) {
        super();
        this.fileList = fileList;
        this.mListener = mListener;
    }

    public interface OnFileClickListener {
        void onFileClick(Files file, int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        Files file = fileList.get(position);
        holder.getTitleText().setText(file.getFILE_DATA());
        // Passes the file object together with the position captured when the row was bound.
        holder.getActionButton().setOnClickListener(view -> mListener.onFileClick(file, position));
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_line, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView actionButton;

        public FileViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.textView);
            actionButton = view.findViewById(R.id.imageButton);
        }

        public final ImageView getActionButton() {
            return actionButton;
        }

        public final TextView getTitleText() {
            return titleText;
        }
    }

}
