/*
 * Lists two groups of text entries loaded from string array resources, each in its own vertical
 * RecyclerView. onCreate binds the views, then populateArrayLists fills both lists and only then
 * calls populateRecyclerViews, so adapters never see unset lists. Tapping a monthly update opens
 * LiteratureDescActivity with the tapped text as the "title" extra; tapping a two-year entry only
 * writes a log line.
 */
package com.evderio.modicare.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.home.adapters.MonthlyUpdateAdapter;
import com.evderio.modicare.home.adapters.TwoYearsDataAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class LiteratureActivity extends AppCompatActivity {

    private static final String LITERATURE = "LITERATURE";

    ImageView imgClose;
    RecyclerView rvTwoYearData;
    RecyclerView rvMonthlyUpdate;

    ArrayList<String> monthlyUpdateList;
    ArrayList<String> twoYearDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature);

        imgClose = findViewById(R.id.imgClose);
        rvMonthlyUpdate = findViewById(R.id.rvMonthlyUpdate);
        // With splitting off, touches go to one child at a time, so two rows cannot be pressed at
        // once.
        rvMonthlyUpdate.setMotionEventSplittingEnabled(false);
        rvTwoYearData = findViewById(R.id.rvTwoYearData);
        rvTwoYearData.setMotionEventSplittingEnabled(false);

        imgClose.setOnClickListener(v -> finish());

        populateArrayLists();
    }

    private void populateArrayLists() {
        // Arrays.asList gives a fixed-size view; copying into a new ArrayList makes a list that
        // can grow or shrink.
        monthlyUpdateList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.monthly_updates)));
        twoYearDataList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.two_year_data)));
        // Called last so both lists are set before the adapters are built from them.
        populateRecyclerViews();
    }

    private void populateRecyclerViews() {
        // Monthly Updates Recycler View
        final MonthlyUpdateAdapter monthlyUpdateAdapter = new MonthlyUpdateAdapter(this, monthlyUpdateList);
        rvMonthlyUpdate.setLayoutManager(new LinearLayoutManager(this));
        rvMonthlyUpdate.setAdapter(monthlyUpdateAdapter);
        monthlyUpdateAdapter.setOnRecyclerItemClickListener(value -> {
            Intent intent = new Intent(this, LiteratureDescActivity.class);
            Log.d(LITERATURE, value + " clicked");
            // LiteratureDescActivity matches this text exactly against fixed section names, so a
            // resource entry spelled differently leads that screen to close after its token
            // arrives.
            intent.putExtra("title", value);
            startActivity(intent);
        });

        // Two Years Data Recycler View
        final TwoYearsDataAdapter twoYearsDataAdapter = new TwoYearsDataAdapter(this, twoYearDataList);
        rvTwoYearData.setLayoutManager(new LinearLayoutManager(this));
        rvTwoYearData.setAdapter(twoYearsDataAdapter);
        twoYearsDataAdapter.setOnRecyclerItemClickListener(value -> Log.d(LITERATURE, value + " clicked"));
    }

}
