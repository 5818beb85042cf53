/*
 * Shows PicBean entries in a RecyclerView. An entry flagged isToAdd is drawn as an add-picture
 * placeholder, and every other entry loads its path through Glide with a delete view shown. A tap
 * on the placeholder image calls itemAddListener, and a tap on a delete view calls
 * itemDeleteListener, each with the position and the bean. Callers change the data through
 * setDatas, addDatas and addData, and each of these notifies RecyclerView. The adapter itself
 * never removes entries, so removing a deleted picture is left to the listener.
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

import com.bumptech.glide.Glide;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.ItemPicBinding;
import com.velbeza.zwsyxj.entity.PicBean;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

    /**
     * Starts empty rather than null. setDatas keeps the caller's list itself, so later adds change
     * that same list.
     */
    protected List<PicBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private PicAdapter.myOnItemClickListener myonitemclicklistener;
    public PicAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = getInflater().inflate(R.layout.item_pic, parent,
                false);
        return new PicAdapter.ViewHolder(view);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<PicBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PicBean> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<PicBean> datas){
        // The notified range starts at the old size. Adding 2 beans to 4 gives a new size of 6, so
        // positions 4 and 5 are notified.
        this.datas.addAll(datas);
        notifyItemRangeInserted(this.datas.size()-datas.size(),datas.size());
    }

    public void addData(PicBean data){
        this.datas.add(data);
        notifyDataSetChanged();
    }

    public myOnItemClickListener getMyonitemclicklistener() {
        return myonitemclicklistener;
    }

    public void setMyonitemclicklistener(myOnItemClickListener myonitemclicklistener) {
        this.myonitemclicklistener = myonitemclicklistener;
    }

    @Override
    public void onBindViewHolder(@NonNull PicAdapter.ViewHolder holder, int position) {
        PicBean dataBean = datas.get(position);
        // Both branches set the delete view's visibility because holders are reused. A delete view
        // hidden by an earlier placeholder bind must be shown again for a real picture.
        if(dataBean.isToAdd()){
            Glide.with(context).load(R.mipmap.ic_add_pic).into(holder.binding.ivPic);
            holder.binding.ivDelete.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(dataBean.getPath()).into(holder.binding.ivPic);
            holder.binding.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.binding.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a real picture's image are ignored; only the placeholder reports an add.
                if(dataBean.isToAdd()){
                    if(myonitemclicklistener!=null){
                        myonitemclicklistener.itemAddListener(position,dataBean);
                    }
                }
            }
        });
        // The delete view is GONE on placeholders, so in practice only real pictures reach
        // itemDeleteListener.
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is set, delete taps do nothing.
                if(myonitemclicklistener!=null){
                    myonitemclicklistener.itemDeleteListener(position,dataBean);
                }
            }
        });

    }

    public interface myOnItemClickListener{
        void itemAddListener(int position,PicBean dataBean);
        void itemDeleteListener(int position,PicBean dataBean);
    }

    public Drawable loadDrawable(Context context,String name){
        Resources resources=context.getResources();
        // Resolves the name as a mipmap in the app's package. An id of 0 means no match, and then
        // null is returned.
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
        ItemPicBinding binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding= DataBindingUtil.bind(itemView);
        }
    }

    public class Baseviewholder extends RecyclerView.ViewHolder{

        public Baseviewholder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
