/*
 * Lists the hearing-aid programs that the presenter delivers through didUpdatePrograms, and opens
 * the detail screen for a tapped program, waiting for its result. The presenter is started in
 * onCreate, resumed in every onResume and stopped in onDestroy. When the detail screen returns its
 * deletion code, this screen asks the presenter whether the preset can be deleted and then deletes
 * it.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.galvemex.distancesupport.ui.R;

import java.util.ArrayList;
import java.util.List;

public class HearingAidProgramsActivity extends AppCompatActivity implements HearingAidProgramsView {

    private static final String TAG = HearingAidProgramsActivity.class.getSimpleName();

    /**
     * Request code used to match the detail screen's result in onActivityResult.
     */
    private static final int SHOW_PROGRAM_DETAIL = 999;

    private HearingAidProgramsPresenter presenter;
    /**
     * The adapter keeps this same list object, so updates must change its contents in place rather
     * than assign a new list.
     */
    private List<Program> programs = new ArrayList<>();
    private RecyclerView.Adapter programsAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_aids_programs);
        bindViews();
        // The activity is passed twice, once as context and once as the view that receives program
        // updates.
        presenter = new HearingAidProgramsPresenter(this, this);
        presenter.start();
    }

    private void bindViews() {
        RecyclerView recyclerView = findViewById(R.id.programs_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        programsAdapter = new ProgramsAdapter(programs, this::navigateToProgramDetail);
        recyclerView.setAdapter(programsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    private void navigateToProgramDetail(final Program program) {
        final Intent hearingAidsProgramDetailIntent = HearingAidProgramDetailActivity.getStartActivityIntent(this, program);
        startActivityForResult(
                hearingAidsProgramDetailIntent,
                SHOW_PROGRAM_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case SHOW_PROGRAM_DETAIL:
                switch (resultCode) {
                    case HearingAidProgramDetailActivity.RESULT_PROGRAM_DELETED:
                        // The detail screen sends back the whole program; only its id is used
                        // here.
                        final Program deletedProgram = intent.getParcelableExtra(HearingAidProgramDetailActivity.PROGRAM_ARG_KEY);
                        if (deletedProgram != null) {
                            // If the presenter refuses, the failure is only logged and the list is
                            // left as it is.
                            if (presenter.canDeletePreset(deletedProgram.getId())) {
                                Log.d(TAG, "Deleting preset with id " + deletedProgram.getId());
                                presenter.deletePreset(deletedProgram.getId());
                            } else {
                                Log.e(TAG, "Cannot delete preset with id " + deletedProgram.getId());
                            }
                        }

                }
                break;
        }
    }

    @Override
    public void didUpdatePrograms(List<Program> newPrograms) {
        // Clearing and refilling the list shared with the adapter keeps the adapter's reference
        // valid; notifyDataSetChanged then redraws every row.
        programs.clear();
        programs.addAll(newPrograms);
        programsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped and the reference dropped before the platform tears down the
        // activity.
        presenter.stop();
        presenter = null;
        super.onDestroy();
    }
}
