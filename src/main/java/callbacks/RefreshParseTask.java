/*
 * Runs off the UI thread to rebuild the owning GameFragment's list from fetched page text, then
 * posts GameListRunnable with kind 1 back to the UI thread. The list is the fragment's own object,
 * cleared and refilled in place rather than swapped, so the UI thread should read it only after
 * the posted runnable arrives. html and binding are handed over unchanged: html is parsed here,
 * and binding goes to the runnable.
 */
package callbacks;

import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.app.main.GameListRunnable;
import com.app.media.fragment.GameFragment;
import com.app.media.fragment.GamePageCallback;

import java.util.ArrayList;
import java.util.HashMap;

import util.AppUtils;

/**
 * Parses GameFragment's first page off the main thread: its game entries replace the list, which
 * GameListRunnable then shows as a grid.
 */
public final class RefreshParseTask implements Runnable {
    public final GamePageCallback owner;
    public final String html;
    public final FragmentMovieBinding binding;

    public RefreshParseTask(GamePageCallback owner, String html, FragmentMovieBinding binding) {
        this.owner = owner;
        this.html = html;
        this.binding = binding;
    }

    @Override
    public final void run() {
        ArrayList<HashMap<String, Object>> listmap = GameFragment.getListmap(owner.outer);
        // Any exception during parsing is only logged. The list then keeps the entries added
        // before it, which may be none because the clear comes first.
        try {
            listmap.clear();
            // Same page layout as the fragment's load-more: one block of three fields per game.
            for (String block : AppUtils.between(AppUtils.between(html, GamePageCallback.decryptString(""), GamePageCallback.decryptString("")), GamePageCallback.decryptString(""), GamePageCallback.decryptString("")).split(GamePageCallback.decryptString(""))) {
                // Each game block gets its own fresh map, so entries never share state.
                HashMap<String, Object> map = new HashMap<>();
                map.put(GamePageCallback.decryptString(""), AppUtils.between(block, GamePageCallback.decryptString(""), GamePageCallback.decryptString("")));
                // This field and the next one are cut in two steps: the outer between picks a
                // section of the block, and the inner one takes the value from inside that
                // section.
                map.put(GamePageCallback.decryptString(""), AppUtils.between(AppUtils.between(block, GamePageCallback.decryptString(""), GamePageCallback.decryptString("")), GamePageCallback.decryptString(""), GamePageCallback.decryptString("")));
                map.put(GamePageCallback.decryptString(""), AppUtils.between(AppUtils.between(block, GamePageCallback.decryptString(""), GamePageCallback.decryptString("")), GamePageCallback.decryptString(""), GamePageCallback.decryptString("")));
                listmap.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted whether or not parsing succeeded, so the grid is redrawn even from an empty or
        // partial list.
        owner.outer.context.runOnUiThread(new GameListRunnable(1, owner, binding));
    }
}
