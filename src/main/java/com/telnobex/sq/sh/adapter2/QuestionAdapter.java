/*
 * Drives a RecyclerView of numbered question cards in one of two modes. When questions is non-null
 * the cards are read-only: they show each Questions title, remark and chosen solution. When it is
 * null the cards are editable entries backed by the answers list of SearchDefaults. Typed text is
 * written back into answers when a field loses focus. collectAnswers copies text from whichever
 * field still has focus, so callers get the latest text. The static
 * CreatCheckingFragment.isQuestionDeleted flag suppresses one write-back. The delete view carries
 * the row position and current texts as keyed tags for the shared click listener.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.Questions;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.SearchDefaults;
import com.telnobex.sq.sh.fragment.find.CreatCheckingFragment;

import java.util.LinkedList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    /**
     * onSolutionDescClick receives the card's solution view rather than the description view that
     * was tapped; onSolutionClick also receives the position captured at bind time.
     */
    public interface QuestionClickListener {
        void onSolutionDescClick(TextView childView);

        void onSolutionClick(Integer position, TextView childView);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Questions> questions;
    private List<SearchDefaults> answers;

    //存放标题和问题
    public List<String> titles = new LinkedList<>();
    public List<String> remarks = new LinkedList<>();

    private QuestionClickListener listener;
    private View.OnClickListener clickListener;
    /**
     * Stays -1 until some field gains focus, after which it holds the row of the last focused
     * field.
     */
    int focusedPosition = -1;
    /**
     * Keeps the focused EditText so collectAnswers can read text that has not yet been flushed by
     * a focus loss; it is cleared when focus leaves normally.
     */
    EditText focusedNameEt = null;
    EditText focusedRemarkEt = null;
    /**
     * When false, delete is hidden and the solution view disabled at the start of every bind.
     */
    boolean editable;

    public QuestionAdapter(Context context, View.OnClickListener clickListener, List<Questions> questions, List<SearchDefaults> answers, boolean editable) {
        this.context = context;
        this.clickListener = clickListener;
        this.questions = questions;
        this.answers = answers;
        this.editable = editable;
        // Requires an Activity context; any other Context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Returns the same answers list, updated in place. When focusedPosition is past the end, for
     * example 2 with a two-item list, nothing is copied.
     */
    public List<SearchDefaults> collectAnswers() {
        if (focusedPosition > answers.size() - 1)
            return answers;


        if (focusedNameEt != null) {
            answers.get(focusedPosition).searchText = focusedNameEt.getText().toString();
        }
        if (focusedRemarkEt != null) {
            answers.get(focusedPosition).queryText = focusedRemarkEt.getText().toString();
        }

        return answers;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false lets the item's own layout params take
        // effect.
        return new QuestionViewHolder(layoutInflater.inflate(R.layout.item_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionViewHolder) {
            ((QuestionViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Read-only mode counts questions; editable mode counts answers.
        if (questions == null)
            return answers.size();

        return questions.size();
    }


    /**
     * The type Question view holder.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView questionTitle;
        EditText descriptionEt;
        TextView solutionTv;
        TextView solutionDescTv;
        EditText questionEt;
        TextView deleteTv;
        /**
         * The watchers are kept per holder so the previous ones can be removed when the holder is
         * bound again.
         */
        TextWatcher questionWatcher;
        TextWatcher descriptionWatcher;


        public QuestionViewHolder(View view) {
            super(view);

            questionTitle = view.findViewById(R.id.question_name);
            descriptionEt = view.findViewById(R.id.question_dsc);
            solutionTv = view.findViewById(R.id.question_solve_tv);
            solutionDescTv = view.findViewById(R.id.question_solve_dsc);
            questionEt = view.findViewById(R.id.question_input_et);
            deleteTv = view.findViewById(R.id.question_delete);

        }

        public void bind(int position) {
            if (!editable) {
                deleteTv.setVisibility(View.GONE);
                solutionTv.setEnabled(false);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
                solutionTv.setEnabled(true);
            }
            // The catch swallows an index past the end of answers, leaving the fields with the
            // text they already had.
            if (answers != null) {
                try {
                    questionEt.setText(answers.get(position).searchText);
                    descriptionEt.setText(answers.get(position).queryText);

                } catch (Exception e) {
                }
            } else {
                questionEt.setText("");
                descriptionEt.setText("");
            }

            // Read-only mode overwrites the answer text just set with the question's title and
            // remark, and locks both fields.
            if (questions != null) {
                questionEt.setEnabled(false);
                questionEt.setFocusable(false);
                descriptionEt.setEnabled(false);
                descriptionEt.setFocusable(false);
                questionEt.setText(questions.get(position).getTitle());
                descriptionEt.setText(questions.get(position).getRemark());
                try {
                    // The selected state reflects whether a solution id exists. parseInt throws on
                    // an empty or non-numeric id and the catch skips the tag, so the decode tag
                    // keeps its previous value.
                    if (TextUtils.isEmpty(questions.get(position).getSolutionId())) {
                        solutionTv.setSelected(false);
                    } else {
                        solutionTv.setSelected(true);
                    }
                    solutionTv.setTag(R.id.decode, Integer.parseInt(questions.get(position).getSolutionId()));
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(questions.get(position).getSolutionTitle())) {
                    solutionTv.setText("未选择方案");
                } else {
                    solutionTv.setText(questions.get(position).getSolutionTitle());
                }
                try {

                    // This is the untagged slot; the keyed R.id.decode tag set later on the same
                    // view is separate.
                    deleteTv.setTag(Integer.parseInt(questions.get(position).getSolutionId()));
                } catch (Exception e) {
                }
            } else {
                questionEt.setEnabled(true);
                questionEt.setFocusable(true);
                descriptionEt.setEnabled(true);
                descriptionEt.setFocusable(true);
                solutionTv.setSelected(true);
                if (answers != null) {
                    try {
                        // In entry mode the decode tag holds the answer's selected index instead
                        // of a solution id.
                        solutionTv.setTag(R.id.decode, answers.get(position).selectedIndex);
                        if (TextUtils.isEmpty(answers.get(position).hintText)) {
                            solutionTv.setText("选择解决方案 >");
                        } else {
                            // " >" is appended unless the hint already contains ">". For example,
                            // "Plan A" becomes "Plan A >".
                            if(!answers.get(position).hintText.contains(">"))
                                solutionTv.setText(answers.get(position).hintText + " >");
                            else
                                solutionTv.setText(answers.get(position).hintText);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Without answers, the plain tag holds the position.
                    solutionTv.setTag(position);
                }

                // A plain tag of -1 marks the delete view as belonging to an entry card rather
                // than a saved solution.
                deleteTv.setTag(-1);

                // The first card hides delete while both fields are empty; every other card shows
                // it.
                if (position == 0 && TextUtils.isEmpty(questionEt.getText()) && TextUtils.isEmpty(descriptionEt.getText())) {
                    deleteTv.setVisibility(View.GONE);
                } else
                    deleteTv.setVisibility(View.VISIBLE);
            }
            // Every delete view carries its row position under R.id.decode for the shared click
            // listener.
            deleteTv.setTag(R.id.decode, position);


            questionTitle.setText("问题" + (1 + position));

            // The listeners are rebuilt on every bind so they capture this bind's position and
            // views.
            solutionDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onSolutionDescClick(solutionTv);
                }
            });
            // The description view's tag points at the solution view of the same card.
            solutionDescTv.setTag(solutionTv);
            solutionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onSolutionClick(position, solutionTv);
                }
            });

            deleteTv.setOnClickListener(clickListener);

            // The position tags let the watchers below tell whether this is the first card.
            questionEt.setTag(position);
            descriptionEt.setTag(position);

            // Gaining focus records the row and field. It also runs the else branch, which clears
            // isQuestionDeleted. Losing focus writes the text into answers, unless
            // isQuestionDeleted is set, in which case the flag is only cleared and focusedNameEt
            // is kept.
            questionEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {

                    if (b) {
                        focusedPosition = position;
                        focusedNameEt = questionEt;
                    }


                    if (!b && !CreatCheckingFragment.isQuestionDeleted) {
                        focusedNameEt = null;
                        try {
                            // An out-of-range row is ignored by the catch.
                            answers.get(position).searchText = questionEt.getText().toString();
                        } catch (Exception e) {
                        }
                    } else {
                        CreatCheckingFragment.isQuestionDeleted = false;
                    }


                }
            });

            // Same rules as the question field, but it writes queryText and tracks
            // focusedRemarkEt.
            descriptionEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        focusedPosition = position;
                        focusedRemarkEt = descriptionEt;
                    }

                    if (!b && !CreatCheckingFragment.isQuestionDeleted) {
                        focusedRemarkEt = null;
                        try {
                            answers.get(position).queryText = descriptionEt.getText().toString();
                        } catch (Exception e) {
                        }
                    } else {
                        CreatCheckingFragment.isQuestionDeleted = false;
                    }

                }
            });

            // Removing the previous watcher first keeps watchers from stacking on a recycled
            // holder.
            questionEt.removeTextChangedListener(questionWatcher);
            questionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only card 0 toggles delete by content; it is shown only if the adapter is
                    // editable. The parameter named editable shadows the field, hence
                    // QuestionAdapter.this.editable.
                    if ((int) descriptionEt.getTag() == 0) {
                        if (descriptionEt.length() + questionEt.length() < 1) {
                            deleteTv.setVisibility(View.GONE);
                        } else {
                            if (QuestionAdapter.this.editable)
                                deleteTv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The latest question text is kept on the delete view under R.id.auto_focus.
                    deleteTv.setTag(R.id.auto_focus, editable.toString());
                }
            };
            questionEt.addTextChangedListener(questionWatcher);
            descriptionEt.removeTextChangedListener(descriptionWatcher);
            descriptionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if ((int) descriptionEt.getTag() == 0) {

                        if (descriptionEt.length() + questionEt.length() < 1) {
                            deleteTv.setVisibility(View.GONE);
                        } else {
                            if (QuestionAdapter.this.editable)
                                deleteTv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The latest description text is kept on the delete view under
                    // R.id.image_iat_set.
                    deleteTv.setTag(R.id.image_iat_set, editable.toString());
                }
            };
            descriptionEt.addTextChangedListener(descriptionWatcher);
        }

    }

    /**
     * Clicks made before this is set are ignored by the null checks.
     */
    public void setQuestionClickListener(QuestionClickListener listener) {
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


}
