/*
 * Binds a list to RecyclerView rows through view binding classes chosen per view type, and creates
 * each binding by reflection in inflate, which BaseActivity also calls. onCreateViewHolder asks
 * the subclass for a binding class and inflates it into the parent. onBindViewHolder then passes
 * the binding, item and whole list to onBindView and installs a click handler. data is held by
 * reference and read on every count, type and bind call, so changes to the list show up once the
 * adapter is notified.
 */
package com.app.hmrjk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * RecyclerView adapter over a list: each row inflates the view binding class that
 * {@link #onCreateView} names for its view type and is filled by {@link #onBindView}; a tap on a
 * row goes to the {@link OnItemClickListener}.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {

    /**
     * Set from the parent on every onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    public Context context;
    public ArrayList<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewBinding binding = (ViewBinding) inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks, and clearing it to null silences them.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read at tap time and can differ from the bind-time position if
                // rows moved. It may be NO_POSITION (-1) while the holder is being removed. The
                // item, by contrast, is the one captured at bind.
                onItemClickListener.onItemClick(view, holder.getBindingAdapterPosition(), item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** Calls the static inflate method of a view binding class that takes these arguments. */
    static Object inflate(Class<?> bindingClass, Object... args) {
        // One argument selects inflate(LayoutInflater), and any other count selects
        // inflate(LayoutInflater, ViewGroup, boolean), so args must match one of these two
        // exactly.
        Class<?>[] types = args.length == 1
                ? new Class<?>[]{LayoutInflater.class}
                : new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class};
        try {
            Method method = bindingClass.getMethod("inflate", types);
            // The inflate method is static, so the receiver is null.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside inflate itself, such as a missing-view
            // NullPointerException from bind, as the cause.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }
}
