/*
 * Keeps an editable list of GoodsList rows for a RecyclerView. Each row has barcode, price, name
 * and sale-quantity fields, a subtotal, a delete button and a scan button. Typed text reaches the
 * model through a GoodsTextWatcher, which a GoodsFocusListener attaches while its field has focus
 * and removes when focus leaves. When the barcode field loses focus, the barcode is reported to
 * the GoodsActionListener unless another row already holds it. Deleting a row goes through a
 * confirmation dialog. The shared newRowPending flag is set by a removal and cleared by the next
 * focus gain, and while it is set barcode reports are held back.
 */
package com.telnobex.sq.sh.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 单品资料数据适配
 */
public class GoodsEntryAdapter extends RecyclerView.Adapter {

    /**
     * This is the live backing list. getGoods hands it out directly and setGoods replaces it with
     * the caller's own instance.
     */
    private List<GoodsList> goods = new LinkedList<>();
    private Context context;
    private GoodsActionListener listener;
    /**
     * Set by removeRow and cleared when any field gains focus. While it is true, a barcode field
     * losing focus does not call onBarcodeEntered.
     */
    private boolean newRowPending;

    public GoodsEntryAdapter(Context context) {
        this.context = context;
        // The adapter starts with one blank row so there is a row to type into.
        addBlankRow();
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    public List<GoodsList> getGoods() {
        // Returns the live list, not a copy. Changes made by a caller are not followed by any
        // notify call.
        return goods;
    }

    public void updateItem(int position, GoodsList entity) {
        // Positions at or past the end are ignored. Only barcode, name and price are copied, so
        // the row keeps its sale quantity.
        if (position < goods.size()) {
            GoodsList item = goods.get(position);
            item.setBarcode(entity.getBarcode());
            item.setGoodsName(entity.getGoodsName());
            item.setPrice(entity.getPrice());
            notifyItemChanged(position);
        }
    }

    public void addBlankRow() {
        goods.add(new GoodsList());
        notifyItemInserted(goods.size() - 1);
    }

    public void setGoods(List<GoodsList> goods) {
        // Later edits from the watchers write into the list the caller passed in.
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent.
        return new GoodsViewHolder(inflater.inflate(R.layout.ritem_display_create, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        GoodsList item = goods.get(position);

        viewHolder.indexView.setText(formatRowNumber(position));

        // These setText calls run before the focus listeners are rebound. Watchers are attached
        // only on focus, not here.
        viewHolder.barcodeEdit.setText(item.getBarcode());
        viewHolder.priceEdit.setText(item.getPrice());
        viewHolder.nameEdit.setText(item.getGoodsName());
        viewHolder.saleNumEdit.setText(item.getSaleNum());

        // The subtotal appears only when both price and quantity are non-empty. For example, 2.5 ×
        // 4 gives 10.0. A value that is not numeric makes parseDouble throw.
        if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getSaleNum())) {
            viewHolder.subtotalView.setVisibility(View.VISIBLE);
            double total = Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getSaleNum());
            String displayTotal = String.format("", total);
            viewHolder.subtotalView.setText("" + displayTotal + ")");
        } else {
            viewHolder.subtotalView.setVisibility(View.GONE);
        }

        // Delete and scan share one listener class, which onClick tells apart by view id. The
        // position is captured at bind time and is refreshed because removeRow rebinds every row.
        viewHolder.deleteView.setOnClickListener(new GoodsClickListener(position));
        viewHolder.scanImage.setOnClickListener(new GoodsClickListener(position));

        viewHolder.barcodeEdit.setOnFocusChangeListener(new GoodsFocusListener(viewHolder.barcodeEdit, position));
        // The price and quantity listeners receive the subtotal view, so editing either field can
        // recompute it. The barcode and name listeners receive none.
        viewHolder.priceEdit.setOnFocusChangeListener(new GoodsFocusListener(viewHolder.priceEdit, viewHolder.saleNumEdit, viewHolder.subtotalView, position));
        viewHolder.saleNumEdit.setOnFocusChangeListener(new GoodsFocusListener(viewHolder.saleNumEdit, viewHolder.priceEdit, viewHolder.subtotalView, position));
        viewHolder.nameEdit.setOnFocusChangeListener(new GoodsFocusListener(viewHolder.nameEdit, position));
    }

    private String formatRowNumber(int position) {
        return "" + (position + 1) + "";
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class GoodsClickListener implements View.OnClickListener {
        private int position;

        GoodsClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A scan click only reports the position to the listener; no dialog is shown.
            if (v.getId() == R.id.code_scan_img) {
                if (listener != null) listener.onScan(position);
                return;
            }

            // A lone blank row cannot be deleted, so the click is ignored without a dialog.
            if (goods.size() == 1 && isBlankRow(position)) return;

            ConfirmDialog.showDialog(
                    context,
                    "",
                    "",
                    "",
                    "" + formatRowNumber(position) + "",
                    this::onDeleteConfirmed,
                    this::onCancelConfirmed);
        }

        private void onDeleteConfirmed(View v) {
            ConfirmDialog.dismissDialog();
            // The dialog is closed first, then the row captured at bind time is removed.
            removeRow(position);
        }

        private void onCancelConfirmed(View v) {
            ConfirmDialog.dismissDialog();
        }

        private boolean isBlankRow(int position) {
            GoodsList item = goods.get(position);
            // The sale quantity is not checked, so a row that has only a quantity still counts as
            // blank.
            return TextUtils.isEmpty(item.getBarcode())
                    && TextUtils.isEmpty(item.getPrice())
                    && TextUtils.isEmpty(item.getGoodsName());
        }

        private void removeRow(int position) {
            GoodsList item = goods.get(position);
            // The last remaining row is cleared instead of removed, so deleting never empties the
            // list. Its sale quantity is left as it is.
            if (goods.size() == 1) {
                item.setBarcode("");
                item.setPrice("");
                item.setGoodsName("");
            } else {
                goods.remove(position);
            }
            if (listener != null) listener.onListChanged();
            // Raised after the listener is told of the change, so a barcode field that loses focus
            // during the refresh that follows does not report a barcode.
            newRowPending = true;
            // A full refresh rather than notifyItemRemoved rebinds every row, which renumbers the
            // rows and renews each captured position.
            notifyDataSetChanged();
        }
    }

    class GoodsFocusListener implements View.OnFocusChangeListener {
        private int position;
        private EditText editText;
        private EditText nextEditText;
        private TextView subtotalView;
        private TextWatcher watcher;

        GoodsFocusListener(EditText editText, int position) {
            this(editText, null, null, position);
        }

        GoodsFocusListener(EditText editText, EditText nextEditText, TextView subtotalView, int position) {
            this.editText = editText;
            this.position = position;
            this.nextEditText = nextEditText;
            this.subtotalView = subtotalView;
            // The watcher is built once, so removeTextChangedListener removes the same instance
            // that addTextChangedListener attached.
            watcher = new GoodsTextWatcher(editText, position, subtotalView);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                newRowPending = false;
                // Because the watcher is attached only while the field has focus, setText during
                // binding of unfocused fields does not write into the model.
                editText.addTextChangedListener(watcher);
            } else {
                editText.removeTextChangedListener(watcher);
                // isDuplicateBarcode is checked last because it shows a toast and clears the field
                // and model. It therefore runs only when the other conditions already hold.
                // Reports made here always pass fromScanner as false.
                if (v.getId() == R.id.code_et && !newRowPending
                        && listener != null
                        && !isDuplicateBarcode()) {
                    listener.onBarcodeEntered(editText.getText().toString(), position, false);
                }
            }
        }

        private boolean isDuplicateBarcode() {
            // The entered text is compared untrimmed against the trimmed barcodes of the other
            // rows. For example, if row 0 holds "123 ", entering "123" in row 2 counts as a
            // duplicate.
            String barcode = editText.getText().toString();
            for (int i = 0; i < goods.size(); i++) {
                if (i == position) continue;
                GoodsList item = goods.get(i);
                if (!TextUtils.isEmpty(item.getBarcode()) && barcode.equals(item.getBarcode().trim())) {
                    SysUtils.showToast(context, "该商品已添加");
                    editText.setText("");
                    // The watcher was already removed on focus loss, so the setText above does not
                    // reach the model; the barcode is cleared here directly.
                    goods.get(position).setBarcode("");
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * One watcher per field. afterTextChanged picks the model property to update by comparing the
     * field's view id.
     */
    class GoodsTextWatcher implements TextWatcher {
        private int position;
        private EditText editText;
        private TextView totalView;

        GoodsTextWatcher(EditText editText, int position, TextView totalView) {
            this.editText = editText;
            this.position = position;
            this.totalView = totalView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editText.getId() == R.id.goods_pay) {
                // Only the price field is filtered. Edits that do not make the text longer, such
                // as deletions, are skipped.
                if (count - before < 1) return;
                // This cast relies on EditText's Editable being a SpannableStringBuilder. Typing
                // "5" after "12" gives start 2, before 0 and count 1, so range [2,3) is deleted.
                // That deletion then fires again with count 0 and returns early.
                if (!isValidInput(s.toString())) {
                    ((SpannableStringBuilder) s).delete(before + start,
                            start + count);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The model row is found by the position captured at bind time.
            GoodsList item = goods.get(position);
            if (editText.getId() == R.id.code_et) {
                item.setBarcode(s.toString());
            }
            if (editText.getId() == R.id.goods_pay) {
                item.setPrice(s.toString());
                // Recomputes the subtotal from the model, so a price edit uses the quantity
                // already stored and the reverse.
                if (totalView != null && !TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getSaleNum())) {
                    double total = Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getSaleNum());
                    String displayTotal = String.format("", total);
                    totalView.setVisibility(View.VISIBLE);
                    totalView.setText("" + displayTotal + ")");
                } else if (totalView != null) {
                    totalView.setVisibility(View.GONE);
                }
            }
            if (editText.getId() == R.id.goods_name) {
                item.setGoodsName(s.toString());
            }
            if (editText.getId() == R.id.goods_sales) {
                // Any "--" is removed before the value is stored, so "5--" is saved as "5".
                item.setSaleNum(s.toString().replace("--", ""));
                if (totalView != null && !TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getSaleNum())) {
                    double total = Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getSaleNum());
                    String displayTotal = String.format("", total);
                    totalView.setVisibility(View.VISIBLE);
                    totalView.setText("" + displayTotal + ")");
                } else if (totalView != null) {
                    totalView.setVisibility(View.GONE);
                }
            }
        }

        boolean isValidInput(String input) {
            // Empty text is accepted so the field can be cleared.
            if (input.length() < 1) return true;
            Pattern pattern = Pattern.compile("");
            return pattern.matcher(input).matches();
        }
    }

    /**
     * The row's view ids (code_et, goods_pay, goods_sales, goods_name, code_scan_img) are what the
     * listeners and watchers compare to decide which field they handle.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public EditText barcodeEdit;
        public EditText priceEdit;
        public TextView subtotalView;
        public EditText saleNumEdit;
        public EditText nameEdit;
        public TextView indexView;
        public TextView deleteView;
        public ImageView scanImage;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            barcodeEdit = (EditText) itemView.findViewById(R.id.code_et);
            priceEdit = (EditText) itemView.findViewById(R.id.goods_pay);
            subtotalView = (TextView) itemView.findViewById(R.id.goods_sales_shows);
            saleNumEdit = (EditText) itemView.findViewById(R.id.goods_sales);
            nameEdit = (EditText) itemView.findViewById(R.id.goods_name);
            indexView = (TextView) itemView.findViewById(R.id.good_show_tv);
            deleteView = (TextView) itemView.findViewById(R.id.good_delete_tv);
            scanImage = (ImageView) itemView.findViewById(R.id.code_scan_img);
        }
    }

    /**
     * Callbacks to the host: onScan from the scan button, onListChanged after a removal, and
     * onBarcodeEntered when the barcode field loses focus.
     */
    public interface GoodsActionListener {
        /**
         * 列表数据发生变动
         */
        void onListChanged();

        /**
         * 请求扫描
         *
         * @param position 请求的数据列表位置
         */
        void onScan(int position);

        /**
         * 条码已输入
         *
         * @param barcode      条码
         * @param requestRowNo 条码所在位置
         */
        void onBarcodeEntered(String barcode, int requestRowNo, boolean fromScanner);
    }
}
