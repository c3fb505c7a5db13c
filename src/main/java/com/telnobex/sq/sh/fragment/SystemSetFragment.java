/*
 * Shows the system settings screen: a menu list plus a back area. Each click becomes an action
 * handled by the host activity, or, for cache clearing, by a confirm dialog. onCreateView inflates
 * a fresh layout every time, and initViews finds the views by id, attaches the adapter and
 * installs click listeners. Navigation works by sending ActionEvent objects with a type code to
 * the host activity, which must implement OnHelperReadyListener. The dialog builder is created
 * once per view, and dialog2 holds the dialog currently shown so the confirm and cancel handlers
 * can dismiss it.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.UserInfoMenuAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;

public class SystemSetFragment extends BaseFragment {

    private ListView listView;
    private RelativeLayout backView;
    private UserInfoMenuAdapter adapter;
    /**
     * Created in initViews; showDialog reuses it for every dialog.
     */
    private CustomDialog.Builder dialogBuilder;
    /**
     * Most recent dialog built by showDialog; the clear-cache handlers dismiss it, so it must be
     * set before they run.
     */
    private CustomDialog dialog2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // No view caching here: each call builds new views and listeners.
        View view = inflater.inflate(R.layout.fragment_systemset, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        adapter = new UserInfoMenuAdapter(getActivity());
        listView = (ListView) view.findViewById(R.id.set_show_listv);
        backView = (RelativeLayout) view.findViewById(R.id.set_back_img);
        listView.setAdapter(adapter);

        dialogBuilder = new CustomDialog.Builder(getActivity());
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionEvent event = new ActionEvent();
                // A back press is reported as type 14, and the activity decides what that means.
                event.type = 14;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows are matched by position, so the item order in UserInfoMenuAdapter must
                // match these cases. Position 0 sends type 12, 1 asks to clear the cache, and 2
                // sends type 18; any other position does nothing.
                switch (position) {
                    case 0:
                        ActionEvent event = new ActionEvent();
                        event.type = 12;
                        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                        break;

                    case 1:
						// Passes null button texts; the two lambdas run on the positive and
						// negative buttons, and both dismiss the dialog.
						showDialog("确定清除缓存吗？", null, null, view1 -> onConfirmClear(view1), view1 -> onCancelClear(view1));

                        break;

                    case 2:
                        ActionEvent evely = new ActionEvent();
                        evely.type = 18;
                        ((OnHelperReadyListener) getActivity()).onHelperReady(evely);
                        break;
                }
            }

			// Dismisses first, then deletes the cache. Any exception from clearing is printed and
			// swallowed, and the adapter is refreshed only when clearing succeeds, so the list
			// redraws its rows.
			private void onConfirmClear(View view) {
				dialog2.dismiss();
                try {
                    CacheUtils.clearAllCache(getContext());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

			private void onCancelClear(View view2) {
				view2.setBackgroundColor(123);
				dialog2.dismiss();
			}
        });
    }

	private void showDialog(String message, String positiveButtonText, String negativeButtonText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
		// Builds a new dialog on every call and overwrites dialog2 before showing it.
		dialog2 = dialogBuilder.setMessage(message).setPositiveButton(positiveButtonText, positiveListener).setNegativeButton(negativeButtonText, negativeListener).create();
		dialog2.show();
	}

    /**
     * The lifecycle overrides from here on only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Empty: the fragment ignores messages and helper events sent to it.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent action) {

    }

  }
