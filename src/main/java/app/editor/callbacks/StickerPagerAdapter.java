/*
 * Supplies the pages of a pager: fifteen positions, each shown as an inflated sticker_list layout
 * whose RecyclerView lays out one folder's sticker image paths in a six-column grid. When the
 * pager asks for a position, instantiateItem inflates a fresh page and uses a switch on the
 * position to pick a folder. It builds a new list of that folder's paths and hands it, with the
 * editor activity, to a new StickerAdapter. It then adds the page to the container and returns the
 * page view itself as the page key. isViewFromObject and destroyItem depend on that key being the
 * view, and getCount has to stay in step with the switch cases 0 through 14.
 */
package app.editor.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import app.editor.adapter.StickerAdapter;

import java.util.ArrayList;

/**
 * Keeps no per-page state apart from the editor reference. Each page, with its grid and path list,
 * is rebuilt from scratch every time the pager instantiates that position, so a page that is
 * destroyed and then recreated gets new objects.
 */
public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * Used in three ways: its base context drives inflation, its application context goes to the
     * grid layout manager and to each StickerAdapter, and the activity itself is passed as the
     * third StickerAdapter argument on every page.
     */
    public final PhotoEditorActivity editor;

    /**
     * Only stores the activity reference; no views or lists are built until the pager calls
     * instantiateItem.
     */
    public StickerPagerAdapter(PhotoEditorActivity editor) {
        super();
        this.editor = editor;
    }

    /**
     * obj is the value instantiateItem returned, which is the inflated page root, so the cast to
     * View holds; removing it undoes the addView made there. The position argument is not needed
     * because the view identifies itself.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // Fifteen pages means positions 0 to 14, one for each case in the switch. Raising this
        // without adding cases sends the extra positions to the default branch, where they show a
        // grid with no adapter; lowering it means the highest cases are never reached.
        return 15;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The root is null and attachToRoot is false, so the view comes back unattached and
        // layout_ attributes on the layout's root element are not turned into layout params here.
        // The container supplies params when addView runs at the end, after the grid has been set
        // up.
        View inflate = LayoutInflater.from(editor.getBaseContext()).inflate(R.layout.sticker_list, null, false);
        // The cast assumes recycler_view_sticker in sticker_list is a RecyclerView. If the id were
        // missing, the lookup would give null and the next line would throw.
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view_sticker);
        // Tells RecyclerView that adapter content changes do not alter its own size, so such
        // changes do not trigger a fresh layout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        // Six spans give six columns filled left to right. For example, the item at index 7 lands
        // in the second row, second column (7 / 6 = 1 remainder 1, counted from zero).
        recyclerView.setLayoutManager(new GridLayoutManager(editor.getApplicationContext(), 6));
        // Every case follows the same pattern: it takes the application context, starts an empty
        // list, adds paths 01 to 05 directly, then passes runs of four consecutive paths to n_2.f,
        // adds any leftover paths directly, and finally sets a new StickerAdapter. Paths are
        // relative, under stickers/<folder>/, with two-digit zero-padded numbers.
        switch (i) {
            // Position 0 uses the amoji folder. Paths 06 to 45 go through ten n_2.f calls of four
            // paths each, and path 46 is added on its own afterwards.
            case 0:
                Context applicationContext = editor.getApplicationContext();
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("stickers/amoji/01.webp");
                arrayList.add("stickers/amoji/02.webp");
                arrayList.add("stickers/amoji/03.webp");
                arrayList.add("stickers/amoji/04.webp");
                arrayList.add("stickers/amoji/05.webp");
                // Each n_2.f call receives the list first and then the next four paths in numeric
                // order, here 06 to 09, continuing straight on from the five direct adds above.
                n_2.f(arrayList, "stickers/amoji/06.webp", "stickers/amoji/07.webp", "stickers/amoji/08.webp", "stickers/amoji/09.webp");
                n_2.f(arrayList, "stickers/amoji/10.webp", "stickers/amoji/11.webp", "stickers/amoji/12.webp", "stickers/amoji/13.webp");
                n_2.f(arrayList, "stickers/amoji/14.webp", "stickers/amoji/15.webp", "stickers/amoji/16.webp", "stickers/amoji/17.webp");
                n_2.f(arrayList, "stickers/amoji/18.webp", "stickers/amoji/19.webp", "stickers/amoji/20.webp", "stickers/amoji/21.webp");
                n_2.f(arrayList, "stickers/amoji/22.webp", "stickers/amoji/23.webp", "stickers/amoji/24.webp", "stickers/amoji/25.webp");
                n_2.f(arrayList, "stickers/amoji/26.webp", "stickers/amoji/27.webp", "stickers/amoji/28.webp", "stickers/amoji/29.webp");
                n_2.f(arrayList, "stickers/amoji/30.webp", "stickers/amoji/31.webp", "stickers/amoji/32.webp", "stickers/amoji/33.webp");
                n_2.f(arrayList, "stickers/amoji/34.webp", "stickers/amoji/35.webp", "stickers/amoji/36.webp", "stickers/amoji/37.webp");
                n_2.f(arrayList, "stickers/amoji/38.webp", "stickers/amoji/39.webp", "stickers/amoji/40.webp", "stickers/amoji/41.webp");
                n_2.f(arrayList, "stickers/amoji/42.webp", "stickers/amoji/43.webp", "stickers/amoji/44.webp", "stickers/amoji/45.webp");
                arrayList.add("stickers/amoji/46.webp");
                // A new list and adapter are created on every instantiation. The list is not
                // stored in this class, so nothing here can reach it once the method returns.
                recyclerView.setAdapter(new StickerAdapter(applicationContext, arrayList, editor));
                break;
            // Position 1 uses the chicken folder. After the five direct adds, five n_2.f calls
            // cover 06 to 25 and nothing is left over.
            case 1:
                Context applicationContext2 = editor.getApplicationContext();
                ArrayList<String> arrayList2 = new ArrayList<>();
                arrayList2.add("stickers/chicken/01.webp");
                arrayList2.add("stickers/chicken/02.webp");
                arrayList2.add("stickers/chicken/03.webp");
                arrayList2.add("stickers/chicken/04.webp");
                arrayList2.add("stickers/chicken/05.webp");
                n_2.f(arrayList2, "stickers/chicken/06.webp", "stickers/chicken/07.webp", "stickers/chicken/08.webp", "stickers/chicken/09.webp");
                n_2.f(arrayList2, "stickers/chicken/10.webp", "stickers/chicken/11.webp", "stickers/chicken/12.webp", "stickers/chicken/13.webp");
                n_2.f(arrayList2, "stickers/chicken/14.webp", "stickers/chicken/15.webp", "stickers/chicken/16.webp", "stickers/chicken/17.webp");
                n_2.f(arrayList2, "stickers/chicken/18.webp", "stickers/chicken/19.webp", "stickers/chicken/20.webp", "stickers/chicken/21.webp");
                n_2.f(arrayList2, "stickers/chicken/22.webp", "stickers/chicken/23.webp", "stickers/chicken/24.webp", "stickers/chicken/25.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext2, arrayList2, editor));
                break;
            // Position 2 uses the child folder. n_2.f calls cover 06 to 25, and the remaining
            // three paths, 26 to 28, are added directly because they do not fill a run of four.
            case 2:
                Context applicationContext3 = editor.getApplicationContext();
                ArrayList<String> arrayList3 = new ArrayList<>();
                arrayList3.add("stickers/child/01.webp");
                arrayList3.add("stickers/child/02.webp");
                arrayList3.add("stickers/child/03.webp");
                arrayList3.add("stickers/child/04.webp");
                arrayList3.add("stickers/child/05.webp");
                n_2.f(arrayList3, "stickers/child/06.webp", "stickers/child/07.webp", "stickers/child/08.webp", "stickers/child/09.webp");
                n_2.f(arrayList3, "stickers/child/10.webp", "stickers/child/11.webp", "stickers/child/12.webp", "stickers/child/13.webp");
                n_2.f(arrayList3, "stickers/child/14.webp", "stickers/child/15.webp", "stickers/child/16.webp", "stickers/child/17.webp");
                n_2.f(arrayList3, "stickers/child/18.webp", "stickers/child/19.webp", "stickers/child/20.webp", "stickers/child/21.webp");
                n_2.f(arrayList3, "stickers/child/22.webp", "stickers/child/23.webp", "stickers/child/24.webp", "stickers/child/25.webp");
                arrayList3.add("stickers/child/26.webp");
                arrayList3.add("stickers/child/27.webp");
                arrayList3.add("stickers/child/28.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext3, arrayList3, editor));
                break;
            // Position 3 uses the christmas folder. Runs of four cover 06 to 25, and path 26 is
            // added directly as the single leftover.
            case 3:
                Context applicationContext4 = editor.getApplicationContext();
                ArrayList<String> arrayList4 = new ArrayList<>();
                arrayList4.add("stickers/christmas/01.webp");
                arrayList4.add("stickers/christmas/02.webp");
                arrayList4.add("stickers/christmas/03.webp");
                arrayList4.add("stickers/christmas/04.webp");
                arrayList4.add("stickers/christmas/05.webp");
                n_2.f(arrayList4, "stickers/christmas/06.webp", "stickers/christmas/07.webp", "stickers/christmas/08.webp", "stickers/christmas/09.webp");
                n_2.f(arrayList4, "stickers/christmas/10.webp", "stickers/christmas/11.webp", "stickers/christmas/12.webp", "stickers/christmas/13.webp");
                n_2.f(arrayList4, "stickers/christmas/14.webp", "stickers/christmas/15.webp", "stickers/christmas/16.webp", "stickers/christmas/17.webp");
                n_2.f(arrayList4, "stickers/christmas/18.webp", "stickers/christmas/19.webp", "stickers/christmas/20.webp", "stickers/christmas/21.webp");
                n_2.f(arrayList4, "stickers/christmas/22.webp", "stickers/christmas/23.webp", "stickers/christmas/24.webp", "stickers/christmas/25.webp");
                arrayList4.add("stickers/christmas/26.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext4, arrayList4, editor));
                break;
            // Position 4 uses the cute folder, with the same arrangement as position 2: runs 06 to
            // 25 through n_2.f, then 26, 27 and 28 added one by one.
            case 4:
                Context applicationContext5 = editor.getApplicationContext();
                ArrayList<String> arrayList5 = new ArrayList<>();
                arrayList5.add("stickers/cute/01.webp");
                arrayList5.add("stickers/cute/02.webp");
                arrayList5.add("stickers/cute/03.webp");
                arrayList5.add("stickers/cute/04.webp");
                arrayList5.add("stickers/cute/05.webp");
                n_2.f(arrayList5, "stickers/cute/06.webp", "stickers/cute/07.webp", "stickers/cute/08.webp", "stickers/cute/09.webp");
                n_2.f(arrayList5, "stickers/cute/10.webp", "stickers/cute/11.webp", "stickers/cute/12.webp", "stickers/cute/13.webp");
                n_2.f(arrayList5, "stickers/cute/14.webp", "stickers/cute/15.webp", "stickers/cute/16.webp", "stickers/cute/17.webp");
                n_2.f(arrayList5, "stickers/cute/18.webp", "stickers/cute/19.webp", "stickers/cute/20.webp", "stickers/cute/21.webp");
                n_2.f(arrayList5, "stickers/cute/22.webp", "stickers/cute/23.webp", "stickers/cute/24.webp", "stickers/cute/25.webp");
                arrayList5.add("stickers/cute/26.webp");
                arrayList5.add("stickers/cute/27.webp");
                arrayList5.add("stickers/cute/28.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext5, arrayList5, editor));
                break;
            // Position 5 uses the emoj folder, which is a different folder from emoji at position
            // 6. Six runs cover 06 to 29, and path 30 is added on its own.
            case 5:
                Context applicationContext6 = editor.getApplicationContext();
                ArrayList<String> arrayList6 = new ArrayList<>();
                arrayList6.add("stickers/emoj/01.webp");
                arrayList6.add("stickers/emoj/02.webp");
                arrayList6.add("stickers/emoj/03.webp");
                arrayList6.add("stickers/emoj/04.webp");
                arrayList6.add("stickers/emoj/05.webp");
                n_2.f(arrayList6, "stickers/emoj/06.webp", "stickers/emoj/07.webp", "stickers/emoj/08.webp", "stickers/emoj/09.webp");
                n_2.f(arrayList6, "stickers/emoj/10.webp", "stickers/emoj/11.webp", "stickers/emoj/12.webp", "stickers/emoj/13.webp");
                n_2.f(arrayList6, "stickers/emoj/14.webp", "stickers/emoj/15.webp", "stickers/emoj/16.webp", "stickers/emoj/17.webp");
                n_2.f(arrayList6, "stickers/emoj/18.webp", "stickers/emoj/19.webp", "stickers/emoj/20.webp", "stickers/emoj/21.webp");
                n_2.f(arrayList6, "stickers/emoj/22.webp", "stickers/emoj/23.webp", "stickers/emoj/24.webp", "stickers/emoj/25.webp");
                n_2.f(arrayList6, "stickers/emoj/26.webp", "stickers/emoj/27.webp", "stickers/emoj/28.webp", "stickers/emoj/29.webp");
                arrayList6.add("stickers/emoj/30.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext6, arrayList6, editor));
                break;
            // Position 6 uses the emoji folder. Three runs cover 06 to 17, and 18 to 20 are added
            // directly.
            case 6:
                Context applicationContext7 = editor.getApplicationContext();
                ArrayList<String> arrayList7 = new ArrayList<>();
                arrayList7.add("stickers/emoji/01.webp");
                arrayList7.add("stickers/emoji/02.webp");
                arrayList7.add("stickers/emoji/03.webp");
                arrayList7.add("stickers/emoji/04.webp");
                arrayList7.add("stickers/emoji/05.webp");
                n_2.f(arrayList7, "stickers/emoji/06.webp", "stickers/emoji/07.webp", "stickers/emoji/08.webp", "stickers/emoji/09.webp");
                n_2.f(arrayList7, "stickers/emoji/10.webp", "stickers/emoji/11.webp", "stickers/emoji/12.webp", "stickers/emoji/13.webp");
                n_2.f(arrayList7, "stickers/emoji/14.webp", "stickers/emoji/15.webp", "stickers/emoji/16.webp", "stickers/emoji/17.webp");
                arrayList7.add("stickers/emoji/18.webp");
                arrayList7.add("stickers/emoji/19.webp");
                arrayList7.add("stickers/emoji/20.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext7, arrayList7, editor));
                break;
            // Position 7 uses the fruit folder. Runs cover 06 to 25, and 26 and 27 are added
            // directly.
            case 7:
                Context applicationContext8 = editor.getApplicationContext();
                ArrayList<String> arrayList8 = new ArrayList<>();
                arrayList8.add("stickers/fruit/01.webp");
                arrayList8.add("stickers/fruit/02.webp");
                arrayList8.add("stickers/fruit/03.webp");
                arrayList8.add("stickers/fruit/04.webp");
                arrayList8.add("stickers/fruit/05.webp");
                n_2.f(arrayList8, "stickers/fruit/06.webp", "stickers/fruit/07.webp", "stickers/fruit/08.webp", "stickers/fruit/09.webp");
                n_2.f(arrayList8, "stickers/fruit/10.webp", "stickers/fruit/11.webp", "stickers/fruit/12.webp", "stickers/fruit/13.webp");
                n_2.f(arrayList8, "stickers/fruit/14.webp", "stickers/fruit/15.webp", "stickers/fruit/16.webp", "stickers/fruit/17.webp");
                n_2.f(arrayList8, "stickers/fruit/18.webp", "stickers/fruit/19.webp", "stickers/fruit/20.webp", "stickers/fruit/21.webp");
                n_2.f(arrayList8, "stickers/fruit/22.webp", "stickers/fruit/23.webp", "stickers/fruit/24.webp", "stickers/fruit/25.webp");
                arrayList8.add("stickers/fruit/26.webp");
                arrayList8.add("stickers/fruit/27.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext8, arrayList8, editor));
                break;
            // Position 8 uses the heart folder. Four runs cover 06 to 21, and the last three
            // paths, 22 to 24, are added directly.
            case 8:
                Context applicationContext9 = editor.getApplicationContext();
                ArrayList<String> arrayList9 = new ArrayList<>();
                arrayList9.add("stickers/heart/01.webp");
                arrayList9.add("stickers/heart/02.webp");
                arrayList9.add("stickers/heart/03.webp");
                arrayList9.add("stickers/heart/04.webp");
                arrayList9.add("stickers/heart/05.webp");
                n_2.f(arrayList9, "stickers/heart/06.webp", "stickers/heart/07.webp", "stickers/heart/08.webp", "stickers/heart/09.webp");
                n_2.f(arrayList9, "stickers/heart/10.webp", "stickers/heart/11.webp", "stickers/heart/12.webp", "stickers/heart/13.webp");
                n_2.f(arrayList9, "stickers/heart/14.webp", "stickers/heart/15.webp", "stickers/heart/16.webp", "stickers/heart/17.webp");
                n_2.f(arrayList9, "stickers/heart/18.webp", "stickers/heart/19.webp", "stickers/heart/20.webp", "stickers/heart/21.webp");
                arrayList9.add("stickers/heart/22.webp");
                arrayList9.add("stickers/heart/23.webp");
                arrayList9.add("stickers/heart/24.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext9, arrayList9, editor));
                break;
            // Position 9 uses the loveday folder. Six runs cover 06 to 29 exactly, so no path is
            // added after the last n_2.f call.
            case 9:
                Context applicationContext10 = editor.getApplicationContext();
                ArrayList<String> arrayList10 = new ArrayList<>();
                arrayList10.add("stickers/loveday/01.webp");
                arrayList10.add("stickers/loveday/02.webp");
                arrayList10.add("stickers/loveday/03.webp");
                arrayList10.add("stickers/loveday/04.webp");
                arrayList10.add("stickers/loveday/05.webp");
                n_2.f(arrayList10, "stickers/loveday/06.webp", "stickers/loveday/07.webp", "stickers/loveday/08.webp", "stickers/loveday/09.webp");
                n_2.f(arrayList10, "stickers/loveday/10.webp", "stickers/loveday/11.webp", "stickers/loveday/12.webp", "stickers/loveday/13.webp");
                n_2.f(arrayList10, "stickers/loveday/14.webp", "stickers/loveday/15.webp", "stickers/loveday/16.webp", "stickers/loveday/17.webp");
                n_2.f(arrayList10, "stickers/loveday/18.webp", "stickers/loveday/19.webp", "stickers/loveday/20.webp", "stickers/loveday/21.webp");
                n_2.f(arrayList10, "stickers/loveday/22.webp", "stickers/loveday/23.webp", "stickers/loveday/24.webp", "stickers/loveday/25.webp");
                n_2.f(arrayList10, "stickers/loveday/26.webp", "stickers/loveday/27.webp", "stickers/loveday/28.webp", "stickers/loveday/29.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext10, arrayList10, editor));
                break;
            // Position 10 uses the plant folder and has the fewest runs: two n_2.f calls for 06 to
            // 13, then 14, 15 and 16 added directly.
            case 10:
                Context applicationContext11 = editor.getApplicationContext();
                ArrayList<String> arrayList11 = new ArrayList<>();
                arrayList11.add("stickers/plant/01.webp");
                arrayList11.add("stickers/plant/02.webp");
                arrayList11.add("stickers/plant/03.webp");
                arrayList11.add("stickers/plant/04.webp");
                arrayList11.add("stickers/plant/05.webp");
                n_2.f(arrayList11, "stickers/plant/06.webp", "stickers/plant/07.webp", "stickers/plant/08.webp", "stickers/plant/09.webp");
                n_2.f(arrayList11, "stickers/plant/10.webp", "stickers/plant/11.webp", "stickers/plant/12.webp", "stickers/plant/13.webp");
                arrayList11.add("stickers/plant/14.webp");
                arrayList11.add("stickers/plant/15.webp");
                arrayList11.add("stickers/plant/16.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext11, arrayList11, editor));
                break;
            // Position 11 uses stickers/stickers, where the folder name repeats the top-level
            // directory. Six runs cover 06 to 29, and 30 to 32 are added directly.
            case 11:
                Context applicationContext12 = editor.getApplicationContext();
                ArrayList<String> arrayList12 = new ArrayList<>();
                arrayList12.add("stickers/stickers/01.webp");
                arrayList12.add("stickers/stickers/02.webp");
                arrayList12.add("stickers/stickers/03.webp");
                arrayList12.add("stickers/stickers/04.webp");
                arrayList12.add("stickers/stickers/05.webp");
                n_2.f(arrayList12, "stickers/stickers/06.webp", "stickers/stickers/07.webp", "stickers/stickers/08.webp", "stickers/stickers/09.webp");
                n_2.f(arrayList12, "stickers/stickers/10.webp", "stickers/stickers/11.webp", "stickers/stickers/12.webp", "stickers/stickers/13.webp");
                n_2.f(arrayList12, "stickers/stickers/14.webp", "stickers/stickers/15.webp", "stickers/stickers/16.webp", "stickers/stickers/17.webp");
                n_2.f(arrayList12, "stickers/stickers/18.webp", "stickers/stickers/19.webp", "stickers/stickers/20.webp", "stickers/stickers/21.webp");
                n_2.f(arrayList12, "stickers/stickers/22.webp", "stickers/stickers/23.webp", "stickers/stickers/24.webp", "stickers/stickers/25.webp");
                n_2.f(arrayList12, "stickers/stickers/26.webp", "stickers/stickers/27.webp", "stickers/stickers/28.webp", "stickers/stickers/29.webp");
                arrayList12.add("stickers/stickers/30.webp");
                arrayList12.add("stickers/stickers/31.webp");
                arrayList12.add("stickers/stickers/32.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext12, arrayList12, editor));
                break;
            // Position 12 uses the sweet folder. Three runs cover 06 to 17, and 18 to 20 are added
            // directly, the same shape as position 6.
            case 12:
                Context applicationContext13 = editor.getApplicationContext();
                ArrayList<String> arrayList13 = new ArrayList<>();
                arrayList13.add("stickers/sweet/01.webp");
                arrayList13.add("stickers/sweet/02.webp");
                arrayList13.add("stickers/sweet/03.webp");
                arrayList13.add("stickers/sweet/04.webp");
                arrayList13.add("stickers/sweet/05.webp");
                n_2.f(arrayList13, "stickers/sweet/06.webp", "stickers/sweet/07.webp", "stickers/sweet/08.webp", "stickers/sweet/09.webp");
                n_2.f(arrayList13, "stickers/sweet/10.webp", "stickers/sweet/11.webp", "stickers/sweet/12.webp", "stickers/sweet/13.webp");
                n_2.f(arrayList13, "stickers/sweet/14.webp", "stickers/sweet/15.webp", "stickers/sweet/16.webp", "stickers/sweet/17.webp");
                arrayList13.add("stickers/sweet/18.webp");
                arrayList13.add("stickers/sweet/19.webp");
                arrayList13.add("stickers/sweet/20.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext13, arrayList13, editor));
                break;
            // Position 13 uses the textcolor folder. Six runs cover 06 to 29, and 30 is added on
            // its own, the same shape as position 5.
            case 13:
                Context applicationContext14 = editor.getApplicationContext();
                ArrayList<String> arrayList14 = new ArrayList<>();
                arrayList14.add("stickers/textcolor/01.webp");
                arrayList14.add("stickers/textcolor/02.webp");
                arrayList14.add("stickers/textcolor/03.webp");
                arrayList14.add("stickers/textcolor/04.webp");
                arrayList14.add("stickers/textcolor/05.webp");
                n_2.f(arrayList14, "stickers/textcolor/06.webp", "stickers/textcolor/07.webp", "stickers/textcolor/08.webp", "stickers/textcolor/09.webp");
                n_2.f(arrayList14, "stickers/textcolor/10.webp", "stickers/textcolor/11.webp", "stickers/textcolor/12.webp", "stickers/textcolor/13.webp");
                n_2.f(arrayList14, "stickers/textcolor/14.webp", "stickers/textcolor/15.webp", "stickers/textcolor/16.webp", "stickers/textcolor/17.webp");
                n_2.f(arrayList14, "stickers/textcolor/18.webp", "stickers/textcolor/19.webp", "stickers/textcolor/20.webp", "stickers/textcolor/21.webp");
                n_2.f(arrayList14, "stickers/textcolor/22.webp", "stickers/textcolor/23.webp", "stickers/textcolor/24.webp", "stickers/textcolor/25.webp");
                n_2.f(arrayList14, "stickers/textcolor/26.webp", "stickers/textcolor/27.webp", "stickers/textcolor/28.webp", "stickers/textcolor/29.webp");
                arrayList14.add("stickers/textcolor/30.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext14, arrayList14, editor));
                break;
            // Position 14 uses the textneon folder. Ten runs cover 06 to 45 with no leftover, so
            // the list ends on the last n_2.f call.
            case 14:
                Context applicationContext15 = editor.getApplicationContext();
                ArrayList<String> arrayList15 = new ArrayList<>();
                arrayList15.add("stickers/textneon/01.webp");
                arrayList15.add("stickers/textneon/02.webp");
                arrayList15.add("stickers/textneon/03.webp");
                arrayList15.add("stickers/textneon/04.webp");
                arrayList15.add("stickers/textneon/05.webp");
                n_2.f(arrayList15, "stickers/textneon/06.webp", "stickers/textneon/07.webp", "stickers/textneon/08.webp", "stickers/textneon/09.webp");
                n_2.f(arrayList15, "stickers/textneon/10.webp", "stickers/textneon/11.webp", "stickers/textneon/12.webp", "stickers/textneon/13.webp");
                n_2.f(arrayList15, "stickers/textneon/14.webp", "stickers/textneon/15.webp", "stickers/textneon/16.webp", "stickers/textneon/17.webp");
                n_2.f(arrayList15, "stickers/textneon/18.webp", "stickers/textneon/19.webp", "stickers/textneon/20.webp", "stickers/textneon/21.webp");
                n_2.f(arrayList15, "stickers/textneon/22.webp", "stickers/textneon/23.webp", "stickers/textneon/24.webp", "stickers/textneon/25.webp");
                n_2.f(arrayList15, "stickers/textneon/26.webp", "stickers/textneon/27.webp", "stickers/textneon/28.webp", "stickers/textneon/29.webp");
                n_2.f(arrayList15, "stickers/textneon/30.webp", "stickers/textneon/31.webp", "stickers/textneon/32.webp", "stickers/textneon/33.webp");
                n_2.f(arrayList15, "stickers/textneon/34.webp", "stickers/textneon/35.webp", "stickers/textneon/36.webp", "stickers/textneon/37.webp");
                n_2.f(arrayList15, "stickers/textneon/38.webp", "stickers/textneon/39.webp", "stickers/textneon/40.webp", "stickers/textneon/41.webp");
                n_2.f(arrayList15, "stickers/textneon/42.webp", "stickers/textneon/43.webp", "stickers/textneon/44.webp", "stickers/textneon/45.webp");
                recyclerView.setAdapter(new StickerAdapter(applicationContext15, arrayList15, editor));
                break;
            // Reached only for positions outside 0 to 14. The page is still added and returned,
            // but its RecyclerView has a layout manager and no adapter.
            default:
                break;
        }
        // The page must be in the container for the pager to display it, and returning the same
        // view makes it the key that destroyItem and isViewFromObject later receive.
        viewGroup.addView(inflate);
        return inflate;
    }

    /**
     * Because instantiateItem returns the page view as its key, a view matches its key only when
     * both are the same page.
     */
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // View does not override equals, so this is a reference comparison between the view and
        // the stored key.
        return view.equals(obj);
    }
}
