/*
 * RecyclerView adapter over a list of programs. Each row shows the display name and the localized
 * type description, and a tap passes that row's program to the listener. The list is kept by
 * reference and the item count follows its size, so changes to the list need an adapter notify
 * call before rows match.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;

import java.util.List;

public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView kindTextView;

        ViewHolder(View rowView) {
            super(rowView);

            this.nameTextView = rowView.findViewById(R.id.program_name);
            this.kindTextView = rowView.findViewById(R.id.program_kind);
        }

        void bind(final Program program, final OnProgramClickListener listener) {
            nameTextView.setText(program.getDisplayName());
            kindTextView.setText(program.getType().getDescriptionRes());

            // The click handler is replaced on each bind, so a recycled row always reports the
            // program it currently shows.
            itemView.setOnClickListener(v -> listener.onProgramClick(program));
        }
    }

    private final List<Program> programs;
    private final OnProgramClickListener listener;

    public ProgramsAdapter(List<Program> programs, OnProgramClickListener listener) {
        // Not copied: the adapter shows whatever the caller's list holds.
        this.programs = programs;
        this.listener = listener;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hearing_aids_programs_row, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull @SuppressWarnings("NullableProblems") ViewHolder holder, int position) {
        // Position indexes the list directly and must stay below programs.size().
        holder.bind(programs.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }
}
