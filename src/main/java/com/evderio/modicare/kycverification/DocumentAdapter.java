/*
 * Binds a list of DocumentTypePojo to radio-button rows and keeps one selected index inside the
 * adapter. Binding checks the button only on the row whose position equals that index. A click
 * stores the row's position and redraws every row, so the earlier mark clears.
 */
package com.evderio.modicare.kycverification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.retrofit.DocumentTypePojo;

import java.util.List;

/**
 * One document type per row, by name, with a radio mark on the chosen row. A tap moves the mark;
 * the screen learns the choice through its own touch listener on the list.
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private final Activity activity;
    private final List<DocumentTypePojo> documents;
    /**
     * The only selection state; a value outside 0 to size-1, such as -1, leaves every row
     * unchecked.
     */
    private int selectedPosition;

    /**
     * selectedPosition is the row to mark at first, -1 for none.
     */
    public DocumentAdapter(Activity activity, List<DocumentTypePojo> documents, int selectedPosition) {
        this.activity = activity;
        this.documents = documents;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_document_adapter, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        holder.rbDocument.setText(documents.get(position).getDocName());
        // Set on every bind because a recycled holder still carries the checked state of the row
        // it showed before.
        holder.rbDocument.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    class DocumentViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton rbDocument;

        DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            rbDocument = itemView.findViewById(R.id.rbDocument);
            rbDocument.setOnClickListener(v -> {
                // A holder that is not currently bound reports NO_POSITION; the click is then
                // ignored instead of storing -1.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position;
                    // A full refresh rebinds all rows; the old index is overwritten and not kept,
                    // so only redrawing everything clears the old mark.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
