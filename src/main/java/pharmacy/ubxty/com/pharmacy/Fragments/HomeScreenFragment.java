/*
 * Builds a home screen with a horizontal, snapping carousel of banner posts and a vertical list of
 * posts. It fetches post users, posts, categories and banners through WebService and parses each
 * reply with Gson. onCreateView fires the four requests independently, and each reply writes into
 * fields that the inner adapters read when they bind rows. The post list is shared: callAPI
 * appends paged posts for the unfiltered view, while getPostByID replaces it with posts from the
 * categories picked in the category dialog. catID and catName hold that selection as parallel
 * lists, and an empty selection means all posts.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.AboutDetailActivity;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.utils.TimeUtil;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.category.GetCategory;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.post.GetPost;
import pharmacy.ubxty.com.pharmacy.webservice.model.postuser.PostUser;

public class HomeScreenFragment extends Fragment{
    View view;
    int i=0;
    RecyclerView recylerViewIMages,recylerView;
    private OnFragmentInteractionListener mListener;
    Gson gson = new Gson();
    /**
     * Posts shown in the main list; callAPI, getPostByID and setData mutate or replace it, and
     * MyAdpterAbout reads it at bind time rather than keeping its own copy.
     */
    ArrayList<GetPost> list = new ArrayList<>();
    /**
     * Post users used only to fill each row's "by" label; empty until callUser's reply arrives.
     */
    ArrayList<PostUser> postUsers = new ArrayList<>();
    HelperDialog helperDialog;
    MyAdpterAbout myAdpterAbout;
    /**
     * Last page requested for the unfiltered list; 0 means nothing is loaded yet, so the next
     * callAPI starts over at page 1.
     */
    int PAGE_NO = 0;
    /**
     * Categories offered in the dialog, with any named "uncategorized" (in any case) removed;
     * btn_cat does nothing while this is empty.
     */
    ArrayList<GetCategory> listcat = new ArrayList<>();
    /**
     * catID and catName are parallel: index i of each refers to the same selected category, so
     * they are always added to and removed from together.
     */
    ArrayList<String> catID = new ArrayList<>();
    ArrayList<String> catName = new ArrayList<>();
    Button btn_load_more,btn_cat;
    TextView txt_all;
    ArrayList<GetPost> bannerImages = new ArrayList<>();
    TinyDB tinyDB;
    LinearLayout linear_callpharacy,linear_neardoc;
    public HomeScreenFragment() {
        // Required empty public constructor
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Stores the two strings as fragment arguments so they survive re-creation; onCreate reads
     * them back into mParam1 and mParam2.
     */
    public static HomeScreenFragment newInstance(String param1, String param2) {
        HomeScreenFragment fragment = new HomeScreenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_screen, container, false);
        // Fragment fields outlive the view, for example when another fragment replaces this one
        // and Back returns here, so the page count is reset to make callAPI clear list and reload
        // from page 1.
        PAGE_NO=0;
        helperDialog = new HelperDialog(getActivity());
        tinyDB = new TinyDB(getActivity());


        btn_load_more = view.findViewById(R.id.btn_load_more);
        txt_all = view.findViewById(R.id.txt_all);
        btn_cat = view.findViewById(R.id.btn_cat);
        recylerViewIMages = view.findViewById(R.id.recylerViewIMages);
        recylerView = view.findViewById(R.id.recylerView);
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll on its own; its rows scroll with the surrounding layout
        // instead.
        recylerView.setNestedScrollingEnabled(false);
        recylerViewIMages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes the horizontal banner list settle on one whole item after each
        // fling, like a pager.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recylerViewIMages);

        linear_callpharacy = view.findViewById(R.id.linear_callpharacy);
        linear_neardoc = view.findViewById(R.id.linear_neardoc);
        setListener();
        // The four requests run without waiting on each other; if posts arrive before users, rows
        // bound before that have an empty "by" label until they are bound again.
        callUser();
        callAPI();
        callCategory();
        Banner();


        return view;
    }

    /**
     * Loads banner posts and keeps only those that have a featured image and have the
     * mobile-banner flag set; if none remain, the carousel is hidden.
     */
    private void Banner() {
        WebService.get_Banner("","",getActivity(),new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                bannerImages.clear();
                if (response != ""){
                    Type listType = new TypeToken<ArrayList<GetPost>>() {}.getType();
                    bannerImages = gson.fromJson(response,listType);
                    // After a removal, i is decremented so the item that slid into slot i is
                    // checked too; with [empty, empty, ok] both empty entries go and the loop ends
                    // with one item.
                    for (int i=0;i<bannerImages.size();i++){
                        if (bannerImages.get(i).getFeaturedImageLink().equalsIgnoreCase("")){
                            bannerImages.remove(i);
                            i--;
                        }
                    }
                    for (int i=0;i<bannerImages.size();i++){
                        if (!bannerImages.get(i).getAcf().getMobileBanner()){
                            bannerImages.remove(i);
                            i--;
                        }
                    }
                    if (bannerImages.size()>0){
                        recylerViewIMages.setVisibility(View.VISIBLE);
                        MyAdpter adapter = new MyAdpter(bannerImages);
                        recylerViewIMages.setAdapter(adapter);
                        // The indicator decoration is added on each non-empty reply, on top of any
                        // already attached to this RecyclerView.
                        recylerViewIMages.addItemDecoration(new LinePagerIndicatorDecoration());
                    }else {
                        recylerViewIMages.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Replaces the main list with posts from the selected categories in a single request, with a
     * loader shown until a reply or an error arrives.
     */
    void getPostByID(){
        helperDialog.showLoader(new Dialog(getActivity()));
        // List.toString gives "[12, 15]"; stripping the brackets leaves "12, 15", which is sent as
        // the category parameter.
        String showIDs = catID.toString().replace("[","").replace("]","");
        WebService.getCategoryID(""+showIDs,getActivity(),new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();
                if (response != ""){
                    list.clear();
                    Type listType = new TypeToken<ArrayList<GetPost>>() {}.getType();
                    list = gson.fromJson(response,listType);
                    if (list.size()>0){
                        for (int i=0;i<list.size();i++){
                            // Drops posts whose show-on-mobile flag is off, using the same
                            // remove-then-decrement step so adjacent hidden posts are both
                            // removed.
                            if (!list.get(i).getAcf().getShowMobile()){
                                list.remove(i);
                                i--;
                            }
                        }
                        myAdpterAbout = new MyAdpterAbout(list);
                        recylerView.setAdapter(myAdpterAbout);
                        // Caching as many row views as there are posts keeps bound rows from being
                        // rebound while the list scrolls.
                        recylerView.setItemViewCacheSize(list.size());
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                helperDialog.dismissLoader();
            }
        });
    }
    /**
     * Fetches categories for the dialog; nothing else waits on this reply, so btn_cat stays inert
     * until it has filled listcat.
     */
    private void callCategory() {
        WebService.getcategory(getActivity(),new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                if (response != ""){
                    Type listType = new TypeToken<ArrayList<GetCategory>>() {}.getType();
                    listcat = gson.fromJson(response,listType);
                    for (int i=0;i<listcat.size();i++){
                        if (listcat.get(i).getName().toLowerCase().equalsIgnoreCase("uncategorized")){
                            listcat.remove(i);
                            i--;
                        }
                    }
                    Log.w("List", "Cat Size"+listcat.size());
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }
    /**
     * Fetches the post users once; the reply replaces postUsers wholesale, and errors leave it as
     * it was.
     */
    private void callUser() {
        WebService.getPostUser(getActivity(),new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                if (response != ""){
                    Type listType = new TypeToken<ArrayList<PostUser>>() {}.getType();
                    postUsers = gson.fromJson(response,listType);
                }
            }
            @Override
            public void onError(VolleyError error) {

            }
        });
    }
    private void setListener() {
        txt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the unfiltered list: clearing the selection and zeroing the page
                // makes callAPI start again at page 1.
                list.clear();
                PAGE_NO=0;
                catID.clear();
                catName.clear();
                callAPI();
            }
        });
        btn_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listcat.size()>0){
                    showcatgory();
                }
            }
        });
        btn_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the next page; PAGE_NO is left as it is here, so callAPI appends to what
                // is already shown.
                callAPI();
            }
        });
        linear_callpharacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores category 1 and filter 0 in TinyDB, then swaps HomeFragment into
                // main_frame; the back-stack entry lets Back return to this screen.
                tinyDB.putInt("current_category_id",1);
                tinyDB.putInt("key_filter",0);
                HomeFragment homeFragment = HomeFragment.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, homeFragment,HomeFragment.TAG).addToBackStack(null).commit();
            }
        });
        linear_neardoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as the tile above, but with category 2 and filter 2.
                tinyDB.putInt("current_category_id",2);
                tinyDB.putInt("key_filter",2);
                HomeFragment homeFragment = HomeFragment.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, homeFragment,HomeFragment.TAG).addToBackStack(null).commit();
            }
        });
    }
    /**
     * Forwards the URI to the host only while attached; mListener is null before onAttach and
     * after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attaching throw.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this fragment resumes, so the shared title and refresh icon in the host
        // layout are reset even after another fragment changed them.
        TextView title = getActivity().findViewById(R.id.titleMain);
        title.setText("INNOVCARE");
        ImageView iv_refresh = getActivity().findViewById(R.id.iv_refresh);
        iv_refresh.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference after detach keeps onButtonPressed from calling into an
        // activity this fragment has left.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * Requests the next page of posts for the unfiltered list and appends it to list, which
     * setData then deduplicates and shows.
     */
    void callAPI(){
        helperDialog.showLoader(new Dialog(getActivity()));
        // A page count of zero means a fresh load, so earlier posts are discarded; otherwise the
        // new page is appended.
        if (PAGE_NO==0){
            list.clear();
        }
        // Incremented before the request, so PAGE_NO names the page being fetched: from 0 the
        // first call asks for page 1, and the next load-more click for page 2.
        PAGE_NO=PAGE_NO+1;
        WebService.get_Post("5",""+PAGE_NO,getActivity(),new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();
                // Hidden after each reply; MyAdpterAbout shows it again when the last row binds
                // and no category is selected.
                btn_load_more.setVisibility(View.GONE);
                GetPost getPost = null;
                Gson gson = new Gson();
                try {
                    // Each array element is parsed on its own and appended to list; a body that is
                    // not a JSON array throws, and the catch skips setData.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++){
                        getPost = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)),GetPost.class);
                        list.add(getPost);
                    }
                    setData(list);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
                helperDialog.dismissLoader();
                Log.w("ERROR","ERROR");
                // Rolls back the increment so the next load-more click asks for the same page
                // again; a failed request for page 3 leaves PAGE_NO at 2.
                PAGE_NO=PAGE_NO-1;
                try {
                    // If the error has no response, or its body has no data.status, the exception
                    // lands in the empty catch, so only the rollback above takes effect.
                    NetworkResponse networkResponse = error.networkResponse;
                    String body = new String(networkResponse.data);
                    JSONObject jsonObj = new JSONObject(body);
                    JSONObject data = jsonObj.getJSONObject("data");
                    int status = data.getInt("status");
                    // A status of 400 inside the data object is treated as the end of the pages: a
                    // toast shows only while an activity is attached, and the load-more button
                    // shows the same message.
                    if (status == 400){
                        if (getActivity() != null){
                            Toast.makeText(getActivity(), R.string.no_more_post, Toast.LENGTH_LONG).show();
                        }
                        btn_load_more.setText(R.string.no_more_post);
                    }
                }catch (Exception e){

                }
            }
        });
    }
    /**
     * Cleans list in place, then installs a fresh adapter over it; callAPI passes the field list
     * itself, so datas and list are the same object.
     */
    private void setData(ArrayList<GetPost> datas) {
        List<GetPost> newList = new ArrayList<>();
        // Drop duplicate posts, keeping the first occurrence
        for (GetPost post : list) {
            boolean alreadyKept = false;
            for (GetPost keptPost : newList) {
                // A post counts as a duplicate if an earlier kept post has an equal id or is equal
                // to it; with ids [7, 8, 7] the second 7 is dropped.
                if (keptPost.getId().equals(post.getId()) || keptPost.equals(post)) {
                    alreadyKept = true;
                    break;
                }
            }
            if (!alreadyKept) {
                newList.add(post);
            }
        }
        list.clear();
        list.addAll(newList);
        // Removes posts whose show-on-mobile flag is off; because datas is list, datas.get(i)
        // reads the deduplicated post at slot i, and the decrement rechecks the post that slid
        // into that slot.
        for (int i=0;i<list.size();i++){
            if (!datas.get(i).getAcf().getShowMobile()){
                list.remove(i);
                i--;
            }
        }
        myAdpterAbout = new MyAdpterAbout(list);
        recylerView.setAdapter(myAdpterAbout);
        // datas.size() is read after filtering, so the cache covers every remaining row.
        recylerView.setItemViewCacheSize(datas.size());
    }

    /**
     * Opens a modal dialog where categories are ticked into catID and catName; nothing is loaded
     * until Submit is pressed.
     */
    void showcatgory(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.dialog_category);
        RecyclerView reyclerView = dialog.findViewById(R.id.reyclerView);
        reyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);

        CheckedTextView txt_checkall = dialog.findViewById(R.id.txt_checkall);
        // The "all" box starts ticked only when no category is selected.
        if (catID.size()==0){
            txt_checkall.setChecked(true);
        }
        txt_checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unticking "all" keeps the current selection, while ticking it clears both
                // parallel lists so that Submit loads all posts.
                if (txt_checkall.isChecked()){
                    txt_checkall.setChecked(false);
                }else {
                    txt_checkall.setChecked(true);
                    catName.clear();
                    catID.clear();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the label from the selected names, each with a leading space and trailing
                // comma; ["News", "Tips"] gives " News, Tips,".
                String label = "";
                for (int i=0;i<catName.size();i++){
                    label+= " "+catName.get(i)+",";
                }
                txt_all.setText(""+label);
                // An empty label means nothing is selected, so the list returns to the unfiltered
                // paged view from page 1.
                if (label.equalsIgnoreCase("")){
                    txt_all.setText(R.string.all);
                    PAGE_NO = 0;
                    callAPI();
                }
                Log.w("Lis", "Cat"+catID.toString());
                // With any selection, the category request replaces the list instead.
                if (catID.size()>0){
                    getPostByID();
                }
                dialog.dismiss();
            }
        });
        // Dims what lies behind to half, centres the dialog and stretches it to full width with
        // content height.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        dialog.show();
        // The adapter reads listcat, catID and catName live, so ticks made in the dialog change
        // the fragment's selection right away.
        reyclerView.setAdapter(new MyAdpterCat());
    }
    /**
     * Lists categories as tickable rows that add to or remove from the fragment's selection.
     */
    class MyAdpterCat extends RecyclerView.Adapter<MyAdpterCat.Viewholder>{
        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_category_post, viewGroup, false);
            return new Viewholder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull final Viewholder viewholder, final int position) {
            viewholder.txt_Cat.setText(listcat.get(position).getName());
            viewholder.txt_checkitem.setText(listcat.get(position).getName());
            // A category with an empty name shows "Admin" on its tick box.
            if (viewholder.txt_checkitem.getText().toString().isEmpty()){
                viewholder.txt_checkitem.setText("Admin");
            }
            // Rows are recycled, so the tick is cleared first and set again only if this
            // category's id is in catID; otherwise a reused row could keep a stale tick.
            viewholder.txt_checkitem.setChecked(false);
            for (int i=0;i<catID.size();i++){
                if (catID.get(i).equalsIgnoreCase(""+listcat.get(position).getId())){
                    viewholder.txt_checkitem.setChecked(true);
                    break;
                }
            }
            viewholder.txt_checkitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ids are kept as strings, so each is compared with the id turned to text;
                    // removing by the same index from both lists keeps them aligned.
                    if (viewholder.txt_checkitem.isChecked()){
                        viewholder.txt_checkitem.setChecked(false);
                        for (int i=0;i<catID.size();i++){
                            if (catID.get(i).equalsIgnoreCase(""+listcat.get(position).getId())){
                                catID.remove(i);
                                catName.remove(i);
                                return;
                            }
                        }
                    }else {
                        viewholder.txt_checkitem.setChecked(true);
                        // The presence check stops a second tap after a rebind from adding the
                        // same id twice.
                        boolean alreadySelected = false;
                        for (int i=0;i<catID.size();i++){
                            if (catID.get(i).equalsIgnoreCase(""+listcat.get(position).getId())){
                             alreadySelected = true;
                             break;
                            }
                        }
                        if (!alreadySelected){
                            catID.add(""+listcat.get(position).getId());
                            catName.add(listcat.get(position).getName());
                        }
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return listcat.size();
        }
        class Viewholder extends RecyclerView.ViewHolder{
            CheckedTextView txt_checkitem;
            TextView txt_Cat;
            public Viewholder(@NonNull View itemView) {
                super(itemView);
                txt_Cat = itemView.findViewById(R.id.txt_Cat);
                txt_checkitem = itemView.findViewById(R.id.txt_checkitem);
            }
        }
    }
    /**
     * Binds posts from the fragment's list field; the list passed to the constructor is not
     * stored.
     */
    class MyAdpterAbout extends RecyclerView.Adapter<MyAdpterAbout.Viewholder>{
        TimeUtil timeUtil = new TimeUtil();
        public MyAdpterAbout(ArrayList<GetPost> list) {
        }
        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lits_home, viewGroup, false);
            return new Viewholder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull final Viewholder viewholder, final int position) {
            // The "load more" button appears only while the last row is bound, and only for the
            // paged list of all posts: the category list comes in one request.
            if (list.size() -1 <= position && catID.size()==0){
                btn_load_more.setVisibility(View.VISIBLE);
            }else {
                btn_load_more.setVisibility(View.GONE);
            }
            Log.w("Image", "LINK >>> "+list.get(position).getFeaturedImageLink());
            // Posts without a featured image hide the image view; otherwise Picasso loads it
            // cropped to fill the view.
            if (!list.get(position).getFeaturedImageLink().equalsIgnoreCase("")){
                Picasso.get().load(list.get(position).getFeaturedImageLink()).centerCrop().fit().into(viewholder.iv_image);
                viewholder.iv_image.setVisibility(View.VISIBLE);
            }else {
                viewholder.iv_image.setVisibility(View.GONE);
            }

            // Title and excerpt arrive as HTML and are converted to styled text before display.
            viewholder.txt_title.setText(Html.fromHtml(list.get(position).getTitle().getRendered()));
            viewholder.txt_message.setText(Html.fromHtml(list.get(position).getExcerpt().getRendered()));
            viewholder.ly_min.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole post is serialized back to JSON and passed under "data" to the
                    // detail screen.
                    String data = gson.toJson(list.get(position));
                    Intent intent = new Intent(getActivity(),AboutDetailActivity.class);
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
            });

            // The date text comes from TimeUtil.dateCalculate, which takes the post's date string
            // as it is.
            String date =list.get(position).getDate();
            String convertDate = timeUtil.dateCalculate(date);
            viewholder.txt_date.setText(convertDate);
            // The "by" label names the post user the post names as its author, and stays empty
            // until that user is found; postUsers may still be empty if its request has not returned.
            viewholder.txt_by.setText("");
            for (int i=0;i<postUsers.size();i++){
                if (postUsers.get(i).getId().equals(list.get(position).getAuthor())){
                    viewholder.txt_by.setText("by "+postUsers.get(i).getName());
                    break;
                }
            }

            // Shares the post link as plain text through the system chooser titled "Share".
            viewholder.share_art.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.w("List", "Link <>>>> "+list.get(position).getLink());
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getLink()+"");
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent,"Share"));
                }
            });
        }
        @Override
        public int getItemCount() {
            return list.size();
        }
        class Viewholder extends RecyclerView.ViewHolder{
            TextView txt_title,txt_message,txt_date,txt_by,share_art;
            LinearLayout ly_min;
            ImageView iv_image;
            public Viewholder(@NonNull View itemView) {
                super(itemView);
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_message = itemView.findViewById(R.id.txt_message);
                ly_min = itemView.findViewById(R.id.ly_min);
                iv_image = itemView.findViewById(R.id.iv_image);
                share_art = itemView.findViewById(R.id.share_art);
                txt_by = itemView.findViewById(R.id.txt_by);
                txt_date = itemView.findViewById(R.id.txt_date);
            }
        }
    }
    /**
     * Banner carousel adapter; tapping an image opens the same detail screen as a list row.
     */
    class MyAdpter extends RecyclerView.Adapter<MyAdpter.Viewholder>{
        ArrayList<GetPost> list = new ArrayList<>();

        public MyAdpter(ArrayList<GetPost> bannerImages) {
            // Keeps the list passed in rather than a copy, so it reads the same objects as
            // bannerImages at the time it was built.
            list = bannerImages;
        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_images, viewGroup, false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder viewholder, final int position) {
            Log.w("Image", "LINK >>> "+list.get(position).getFeaturedImageLink());
            // Every banner has a non-empty image link, because Banner removed the rest before
            // building this adapter.
            Picasso.get().load(list.get(position).getFeaturedImageLink()).into(viewholder.image_view);
            viewholder.image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = gson.toJson(list.get(position));
                    Intent intent = new Intent(getActivity(),AboutDetailActivity.class);
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Viewholder extends RecyclerView.ViewHolder{
            ImageView image_view;
            public Viewholder(@NonNull View itemView) {
                super(itemView);
                image_view = itemView.findViewById(R.id.image_view);
            }
        }
    }
}
