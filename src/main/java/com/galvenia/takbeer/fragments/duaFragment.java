/*
 * Lists duas for the category given to newInstance. "Fav" loads favourited duas from the database,
 * and any other value loads category titles from json/dua_category.json. The adapter reports taps
 * back through Callback: onItemClick toggles a favourite, and onListClick opens DuaDetailActivity.
 * In Fav mode, removing a favourite also removes its row from the list.
 */
package com.galvenia.takbeer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.DuaDetailActivity;
import com.galvenia.takbeer.adapters.DuaListAdapter;
import com.galvenia.takbeer.model.Duas;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class duaFragment extends Fragment implements Callback {
    private ListView listView;
    /**
     * getCategory appends to this list, while getFavData replaces it with a new list and so must
     * also build a new adapter.
     */
    ArrayList<Duas> duaList = new ArrayList<>();
    private DuaListAdapter adapter;
    private DBSqli info;
    private SharedPrefUtils prefUtils;
    private TextView emptyView;
    private String category;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dua_list_fragment, container, false);

        // Arguments must come from newInstance, or getArguments returns null and this line throws.
        category = getArguments().getString("args");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        listView = view.findViewById(R.id.duaListView);

        emptyView = view.findViewById(R.id.emptyView);

        prefUtils = new SharedPrefUtils(getActivity());
        info = new DBSqli(getActivity());

        // The adapter is attached before loading, so getCategory only needs to notify it after
        // appending.
        adapter = new DuaListAdapter(getActivity(), duaList, this, category);
        listView.setAdapter(adapter);

        listView.setEmptyView(emptyView);

        // The match ignores case, so "fav" also selects favourites.
        if (category.equalsIgnoreCase("Fav")) {
            getFavData();
        } else
            getCategory();
    }

    public static Fragment newInstance(String category) {
        duaFragment fragment = new duaFragment();

        Bundle bundle = new Bundle();
        bundle.putString("args", category);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void getFavData() {
        info.open();
        duaList = info.getDuasByType("is_fav", "1");
        info.close();

        // duaList now refers to a different list than the adapter built in onViewCreated, so a new
        // adapter is needed to show it.
        adapter = new DuaListAdapter(getActivity(), duaList, this, category);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
    }

    public void addToFav(int position) {
        // is_fav is stored as text and parsed here. A non-numeric value throws
        // NumberFormatException before anything is updated.
        int isFav = Integer.parseInt(duaList.get(position).getIs_fav());
        int id = duaList.get(position).getId();

        if (isFav == 1) {
            updateDB(id, "0");
            // Unfavouriting removes the row. In Fav mode this keeps the list in step with the
            // is_fav query. For example, a row with "1" is written as "0" and then disappears.
            duaList.remove(position);
            adapter.notifyDataSetChanged();

        } else {
            updateDB(id, "1");
            duaList.get(position).setIs_fav("1");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The database is opened and closed around each update. A failed update is only logged, and
     * close still runs.
     */
    private void updateDB(int id, String isFav) {
        info.open();
        try {
            info.duaUpdateIsFav(id, isFav);
        } catch (Exception e) {
            e.printStackTrace();
        }

        info.close();
    }

    private void getCategory() {
        String jsondata = Utils.loadJSONFromAsset(getActivity(), "json/dua_category.json");
        try {
            JSONObject mainJsonObject = new JSONObject(jsondata);

            JSONArray jsonArray = mainJsonObject.getJSONArray("dua_cat");

            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject jsonObject = jsonArray.getJSONObject(a);
                Duas duas = new Duas();

                String name = jsonObject.getString("cat");

                duas.setTitle(name);

                duaList.add(duas);
            }

            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        addToFav(position);
    }

    @Override
    public void onListClick(int position) {
        Intent intent = new Intent(getActivity(), DuaDetailActivity.class);

        intent.putExtra("cat", category);
        intent.putExtra("title", duaList.get(position).getTitle());
        // Only favourites carry a contentId. Category rows are built from titles alone.
        if (category.equalsIgnoreCase("Fav"))
            intent.putExtra("contentId", duaList.get(position).getContentId());

        startActivity(intent);
    }
}
