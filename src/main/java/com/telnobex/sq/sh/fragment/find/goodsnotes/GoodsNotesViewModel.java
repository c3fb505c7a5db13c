/*
 * Keeps a note id and a list of NoteGoods in LiveData so fragments of one activity can share them;
 * GNGoodsDetailFragment reads the note id when submitting. The setters use setValue, so they must
 * run on the main thread, and they notify active observers.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;

import java.util.List;

public class GoodsNotesViewModel extends ViewModel {

    /**
     * Starts with no value, so getValue returns null until setNoteId is called.
     */
    private MutableLiveData<String> noteId=new MutableLiveData<>();
    private MutableLiveData<List<NoteGoods>> goodsList=new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData; writes go through the setters.
     */
    public LiveData<String> getNoteId() {
        return noteId;
    }

    public void setNoteId(String id) {
        if (noteId != null) noteId.setValue(id);
    }

    public LiveData<List<NoteGoods>> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<NoteGoods> list) {
        if (goodsList != null) goodsList.setValue(list);
    }
}
