/*
 * Shows a list of strings in a RecyclerView, one item_message row per string. A tap on a row's
 * send view is passed to a registered listener with that row's position and text. The strings are
 * held in datas: setDatas replaces the list, while addDatas and addData append to it, and each one
 * notifies RecyclerView so the rows are redrawn. onCreateViewHolder inflates the row, the
 * ViewHolder binds it through data binding, and onBindViewHolder fills in the text and wires the
 * click.
 */
package com.velbeza.zwsyxj.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.ItemMessageBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Starts empty rather than null. setDatas stores the caller's list itself, so later adds
     * change that same list.
     */
    protected List<String> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private MessageAdapter.myOnItemClickListener myonitemclicklistener;
    public MessageAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = getInflater().inflate(R.layout.item_message, parent,
                false);
        return new ViewHolder(view);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<String> datas){
        // The inserted range starts at the old size. Appending 3 strings to 5 gives a new size of
        // 8, so positions 5 to 7 are notified.
        this.datas.addAll(datas);
        notifyItemRangeInserted(this.datas.size()-datas.size(),datas.size());
    }

    public void addData(String data){
        this.datas.add(data);
        // Redraws every row, not just the one appended at the end.
        notifyDataSetChanged();
    }

    public myOnItemClickListener getMyonitemclicklistener() {
        return myonitemclicklistener;
    }

    public void setMyonitemclicklistener(myOnItemClickListener myonitemclicklistener) {
        this.myonitemclicklistener = myonitemclicklistener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position and message are captured when the row is bound, so a click reports the
        // values from this holder's latest bind.
        String message = datas.get(position);
        holder.binding.tvMessage.setText(message);
        holder.binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is set, taps on the send view do nothing.
                if(myonitemclicklistener!=null){
                    myonitemclicklistener.itemSend(position,message);
                }
            }
        });

    }

    public interface myOnItemClickListener{
        void itemSend(int position,String message);
    }

    public Drawable loadDrawable(Context context,String name){
        Resources resources=context.getResources();
        // Looks the name up as a mipmap in the app's own package. getIdentifier returns 0 when
        // nothing matches, and in that case null is returned instead of a drawable.
        final int resourceId = resources.getIdentifier(name,"mipmap",context.getPackageName());
        if(resourceId==0) return null;
        return ResourcesCompat.getDrawable(resources, resourceId, null);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as for an empty one.
        if(datas!=null&&datas.size()>0){
            return datas.size();
        }
        return 0;
    }

    public class ViewHolder extends Baseviewholder {
        ItemMessageBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Attaches the generated ItemMessageBinding to the inflated row, so its views can be
            // reached as fields.
            binding= DataBindingUtil.bind(itemView);
        }
    }

    public class Baseviewholder extends RecyclerView.ViewHolder{

        public Baseviewholder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
