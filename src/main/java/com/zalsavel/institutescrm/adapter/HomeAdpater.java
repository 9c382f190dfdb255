/*
 * Fills a RecyclerView of dashboard tiles, each showing a label, a count and an icon glyph found
 * by resource name. Tapping a tile starts ListModuleRecordsActivity with the tile's view id,
 * module name and labels as intent extras. The holder constructor replaces the adapter's context
 * with the item view's context, which the icon lookup and the launch then use.
 */
package com.zalsavel.institutescrm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.home.DashboardResponse;
import com.zalsavel.institutescrm.Utils.RoundedLetterView;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdpater extends RecyclerView.Adapter<HomeAdpater.Holder> {
    Context context;
    Typeface font;
    private List<DashboardResponse> list_models = new ArrayList<>();


    /**
     * The dashboard list is kept as given; getItemCount and binding read it directly.
     */
    public HomeAdpater(Context context, List<DashboardResponse> list_models) {
        this.context = context;
        this.list_models = list_models;
    }

    @Override
    public HomeAdpater.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recyclerview_list_item, parent, false);
        return new HomeAdpater.Holder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final HomeAdpater.Holder myHolder, int position) {
        // Prefixing an empty string makes the label and count strings, so the CharSequence
        // overload of setText is used.
        myHolder.grid_item_name.setText("" + list_models.get(position).getLabel());
        myHolder.grid_item_count.setText("" + list_models.get(position).getCount());

        // The icon name is trimmed before the lookup, so the response must supply a non-null name.
        String modulename = list_models.get(position).getIconname().trim();

        // Looks the name up as a string resource in the app package; getIdentifier returns 0 when
        // no such string exists, and then the icon text is left as it was.
        int resId = context.getResources().getIdentifier("@string/" + modulename, null, context.getPackageName());
        if (resId != 0) {
            myHolder.open_list_item_img.setText(resId);
        }


        // The model is captured at bind time so that a tap opens the tile that was bound to this
        // holder.
        final DashboardResponse models = list_models.get(position);
        //click on items
        myHolder.itemView.setOnClickListener(view -> {
            openModuleList(models);
        });
    }

    @Override
    public int getItemCount() {
        return list_models.size();
    }

    /**
     * Copies the tile's view id, module name, label and module label into extras, along with a
     * fixed source hint, and starts the list activity.
     */
    private void openModuleList(DashboardResponse dashboardResponse) {
        Intent intent = new Intent(context, ListModuleRecordsActivity.class);
        String cvid = dashboardResponse.getCvid();
        String modulename = dashboardResponse.getModulename();
        String label = dashboardResponse.getLabel();
        String modulelabel = dashboardResponse.getModulelabel();
        intent.putExtra("Cvid", cvid);
        intent.putExtra("ModuleName", modulename);
        intent.putExtra("label", label);
        intent.putExtra("Modulelabel", modulelabel);
        intent.putExtra("Hint", "HomeAdapter");
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity;
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the list activity and closes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public class Holder extends RecyclerView.ViewHolder {


        TextView open_list_item_img, grid_item_name, grid_item_count;
        RoundedLetterView roundedlatter;

        public Holder(View itemView) {
            super(itemView);
            // Overwrites the adapter's context field with this item view's context.
            context = itemView.getContext();
            grid_item_count = (TextView) itemView.findViewById(R.id.grid_item_count);
            grid_item_name = (TextView) itemView.findViewById(R.id.grid_item_name);
            roundedlatter = (RoundedLetterView) itemView.findViewById(R.id.roundedlatter);
            open_list_item_img = (TextView) itemView.findViewById(R.id.open_list_item_img);

        }
    }


}
