/*
 * Fills the side navigation drawer with one row per module from a list of ModulesListResponse
 * entries. Each row shows the module's label and an icon chosen by matching the lowercased label
 * against fixed names. Tapping a row closes the drawer if it is open and, 250 ms later, starts
 * ListModuleRecordsActivity with the module's id, name and label as extras. The caller's list is
 * held by reference and read on every count and bind, so changes to it must be followed by a
 * notify call on this adapter. The drawer passed in must be non-null for clicks to work.
 */
package com.zalsavel.institutescrm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.home.ModulesListResponse;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;
import com.zalsavel.institutescrm.exceptions.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationListAdpater extends RecyclerView.Adapter<NavigationListAdpater.Holder> {
    /**
     * Replaced by the caller's list in the constructor and read on every bind and count, so that
     * list must be non-null.
     */
    private List<ModulesListResponse> list_models= new ArrayList<>();
    /**
     * Used to start the activity; each new Holder overwrites it with the context of its item view.
     */
    Context context;
    /**
     * Holds only the most recently created holder; binding uses the holder passed in by
     * RecyclerView, not this field.
     */
    Holder holder;
    private DrawerLayout drawer;
    private ItemClickListener mlistener;
    public NavigationListAdpater(Context context, List<ModulesListResponse> list_models, DrawerLayout drawer) {
        this.context = context;
        this.list_models = list_models;
        this.drawer=drawer;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row shares one view type and any recycled row fits
        // any position.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the default, which gives RecyclerView.NO_ID, since stable ids are not
        // enabled here.
        return super.getItemId(position);
    }

@Override
public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates navigationlistitem against the parent without attaching it, because RecyclerView
    // attaches the row view itself.
    holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationlistitem, parent, false), mlistener);
    return holder;
}

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The label must be non-null, because every branch below calls toLowerCase on it.
        holder.nav_list_title.setText(list_models.get(position).getLabel());
        // The icon is chosen by comparing the lowercased label with fixed lowercase names, and the
        // first match wins; for example "Sales Order" becomes "sales order" and gets the
        // salesorder icon.
        if (list_models.get(position).getLabel().toLowerCase().equals("quotes")){
            holder.nav_list_img.setImageResource(R.drawable.quotes);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equals("sales order")){
            holder.nav_list_img.setImageResource(R.drawable.salesorder);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("invoice")){
            holder.nav_list_img.setImageResource(R.drawable.invoice);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("leads")){
            holder.nav_list_img.setImageResource(R.drawable.leads);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("organizations")){
            holder.nav_list_img.setImageResource(R.drawable.organizations);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("customers")){
            holder.nav_list_img.setImageResource(R.drawable.ic_person_black);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("opportunities")){
            holder.nav_list_img.setImageResource(R.drawable.opportunities);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("tickets")){
            holder.nav_list_img.setImageResource(R.drawable.tickets);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("tracklocation")){
            holder.nav_list_img.setImageResource(R.drawable.tracklocation);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("calls")){
            holder.nav_list_img.setImageResource(R.drawable.calls);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("claims")){
            holder.nav_list_img.setImageResource(R.drawable.claims);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("attendance")){
            holder.nav_list_img.setImageResource(R.drawable.attendance);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("payments")){
            holder.nav_list_img.setImageResource(R.drawable.payments);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("visitors")){
            holder.nav_list_img.setImageResource(R.drawable.visitors);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("expenses")){
            holder.nav_list_img.setImageResource(R.drawable.expense);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("producttaxes")){
            holder.nav_list_img.setImageResource(R.drawable.ic_menu_logout);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("products")){
            holder.nav_list_img.setImageResource(R.drawable.products);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("assets")){
            holder.nav_list_img.setImageResource(R.drawable.assets);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("candidate")){
            holder.nav_list_img.setImageResource(R.drawable.visitors);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("vendors")){
            holder.nav_list_img.setImageResource(R.drawable.vendors);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("purchase order")){
            holder.nav_list_img.setImageResource(R.drawable.purchaseorder);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("projectdetails")) {
            holder.nav_list_img.setImageResource(R.drawable.documents);
        }
        else if(list_models.get(position).getLabel().toLowerCase().equalsIgnoreCase("projects")) {
            holder.nav_list_img.setImageResource(R.drawable.projects);
        }
        else{
            holder.nav_list_img.setImageResource(R.drawable.projects);
        }

        // Captured as final so the click lambda opens the module of this binding; rebinding the
        // row to another position replaces the listener.
        final ModulesListResponse moduleList = list_models.get(position);
        holder.itemView.setOnClickListener((View view) -> {
            openModuleList(moduleList);
        });
        // Tags the row view with its holder, so code that has only the view can reach the holder.
        holder.itemView.setTag(holder);
    }


    @Override
    public int getItemCount() {
        return list_models.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView nav_list_title;
        ImageView nav_list_img;

        public Holder(View itemView, ItemClickListener mlistener) {
            super(itemView);
            // Overwrites the adapter's context with the view's context, which is the one later
            // used by openModuleList to start the activity.
            context = itemView.getContext();
            NavigationListAdpater.this.mlistener=mlistener;
            nav_list_img=itemView.findViewById(R.id.nav_list_img);
            nav_list_title=itemView.findViewById(R.id.nav_list_title);
        }
    }

    /**
     * Called from a row's click listener with the module that was bound to that row.
     */
    private void openModuleList(ModulesListResponse moduleList) {

        // close the drawer, then open the module's record list after a short delay
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // The Handler posts to the looper of the thread that creates it, here the UI thread
        // handling the click, so the activity starts 250 ms after the drawer begins closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, ListModuleRecordsActivity.class);
                String moduleid = moduleList.getId();
                String modulename=moduleList.getName();
                String modulelabel=moduleList.getLabel();
                // The extra keys "Moduleid", "ModuleName", "Modulelabel" and "Hint" are
                // case-sensitive and must match the keys the receiving activity reads.
                intent.putExtra("Moduleid",moduleid);
                intent.putExtra("ModuleName",modulename);
                intent.putExtra("Modulelabel",modulelabel);
                intent.putExtra("Hint","NavigationListAdapter");
                // NEW_TASK allows starting from a context that is not an Activity. CLEAR_TOP, if
                // ListModuleRecordsActivity is already in the task, removes the activities above
                // it, so the list opens there rather than on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 250);

    }

}
