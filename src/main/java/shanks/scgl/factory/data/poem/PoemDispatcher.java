/*
 * Runs poem sync work off the caller's thread on two single-thread executors, so batches of each
 * kind are handled in order. dispatch(Poem...) pushes local poems to the server and feeds the
 * returned cards into dispatch(PoemCard...). On the other executor, that handler resolves each
 * card's rule, user and folder. It then uploads, downloads or simply keeps the poem according to
 * the card's action, and saves all kept poems in one batch. A shared Progress records each card's
 * outcome and drives the progress and summary notifications. The instance comes from instance(),
 * which creates it lazily.
 */
package shanks.scgl.factory.data.poem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.api.poem.PoemCreateModel;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.utils.NotifyUtil;
import shanks.scgl.utils.CollectionUtil;
import shanks.scgl.utils.HashUtil;

/**
 * 诗歌和服务器关联的管理中心
 */
public class PoemDispatcher implements PoemCenter {

    private static final String TAG = "PoemDispatcher";
    private static PoemDispatcher instance;

    /**
     * Pushes run on this executor and card handling on executor2, so pushing a new batch does not
     * wait for file transfers of an earlier one.
     */
    private final Executor executor1 = Executors.newSingleThreadExecutor();
    private final Executor executor2 = Executors.newSingleThreadExecutor();

    /**
     * Shared by every card batch, and nothing here resets it, so counts and notification totals
     * accumulate across all batches handled by this instance.
     */
    private Progress progress = new Progress();

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static PoemDispatcher instance() {
        if (instance == null) {
            synchronized (PoemDispatcher.class) {
                if (instance == null) {
                    instance = new PoemDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatch(PoemCard... cards) {
        // Null or empty batches are dropped before any task is queued.
        if (cards == null || cards.length == 0) {
            return;
        }
        executor2.execute(new PoemCardHandler(cards));
    }

    @Override
    public void dispatch(Poem... poems) {
        if (poems == null || poems.length == 0) {
            return;
        }
        executor1.execute(new PoemSyncHandler(poems));
    }

    /**
     * progress counts every addProgress call, while detail keeps one outcome per name. A repeated
     * name therefore replaces its earlier outcome, and all invalid cards, recorded under the empty
     * name, count once. Example: outcomes for a, a and two invalid cards give progress 4 but a
     * total of 2.
     */
    private class Progress {

        private int progress = 0;
        private HashMap<String, Type> detail = new HashMap<>();

        void addProgress(String name, Type type) {
            detail.put(name, type);
            progress++;
        }

        int getTotal() {
            return detail.size();
        }

        /**
         * Tallies the stored outcomes by kind and fills the summary resource in the order upload,
         * download, failed, ignored, so that format string must take four integer arguments in
         * this order.
         */
        String getSummary(Context context) {

            int upload = 0;
            int download = 0;
            int fail = 0;
            int ignore = 0;
            for (Map.Entry<String, Type> entry : detail.entrySet()) {
                switch (entry.getValue()) {
                    case UPLOAD:
                        upload++;
                        break;
                    case DOWNLOAD:
                        download++;
                        break;
                    case FAILED:
                        fail++;
                        break;
                    case IGNORE:
                        ignore++;
                        break;
                    default:
                        break;
                }
            }
            return String.format(
                    context.getString(R.string.prompt_notify_sync_summary),
                    upload, // 上传
                    download, // 下载
                    fail, // 失败
                    ignore // 忽略
            );
        }
    }

    enum Type {
        UPLOAD, DOWNLOAD, FAILED, IGNORE
    }

    private class PoemSyncHandler implements Runnable {

        private final Poem[] poems;

        PoemSyncHandler(Poem... poems) {
            this.poems = poems;
        }

        /**
         * Pushes each poem that has an id, skipping poems whose folder name starts with '#'; poems
         * with no folder are still pushed. Returned cards go on to dispatch(PoemCard...), and the
         * notification reports how many came back.
         */
        @Override
        public void run() {
            Context context = Factory.app();

            List<PoemCard> result = new ArrayList<>();
            for (Poem poem : poems) {
                if (poem == null || TextUtils.isEmpty(poem.getId())) {
                    continue;
                }
                Folder folder = poem.getFolder();
                if (folder != null) {
                    // The folder is loaded from the database before its name is read.
                    folder.load();
                    if (folder.getName().startsWith("#")) {
                        continue;
                    }
                }
                PoemCard card = PoemHelper.push(new PoemCreateModel(poem));
                // A null card means the push gave no result, and that poem is left out of the
                // follow-up batch.
                if (card != null) {
                    result.add(card);
                }
            }
            if (result.size() > 0) {
                dispatch(CollectionUtil.toArray(result, PoemCard.class));
            }

            String content = String.format(
                    context.getString(R.string.prompt_notify_sync_diff_result),
                    result.size()
            );
            // Both progress values are the batch length, so this notification shows the push step
            // as finished.
            NotifyUtil.sendSyncNotification(context, content, poems.length, poems.length);
        }
    }

    private class PoemCardHandler implements Runnable {

        private final PoemCard[] poemCards;

        PoemCardHandler(PoemCard... poemCards) {
            this.poemCards = poemCards;
        }

        /**
         * The Rule is saved only once its file is on disk, so a failed download leaves no local
         * Rule and a later sync retries it.
         */
        private void downloadRuleFile(final RuleCard ruleCard) {
            if (ruleCard == null) {
                return;
            }
            // 规则文件不存在时，下载成功后再保存 Rule
            final Rule rule = ruleCard.toRule();
            File ruleFile = RuleHelper.getRuleFile(rule);
            // Without a file path, the rule is neither downloaded nor saved.
            if (ruleFile == null) {
                return;
            }
            if (ruleFile.exists()) {
                // An existing file's MD5 becomes the rule's local hash before the save.
                rule.setLocalHash(HashUtil.getMD5String(ruleFile));
                DbHelper.save(Rule.class, rule);
                return;
            }
            Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    if (RuleHelper.downloadFile(ruleCard) != null) {
                        DbHelper.save(Rule.class, rule);
                    }
                }
            });
        }

        @Override
        public void run() {
            Context context = Factory.app();
            // 发送开始同步的通知
            int totalCount = progress.getTotal() + poemCards.length;
            NotifyUtil.sendSyncNotification(
                    context,
                    context.getString(R.string.prompt_notify_sync_start),
                    progress.progress,
                    totalCount
            );

            List<Poem> result = new ArrayList<>();
            for (PoemCard card : poemCards) {
                // Cards missing an id or folder fail under the empty name and nothing is saved for
                // them.
                if (card == null || TextUtils.isEmpty(card.getId()) || TextUtils.isEmpty(card.getFolder())) {
                    progress.addProgress("", Type.FAILED);
                    continue;
                }

                // Whether a local poem exists decides below between updating it and building a new
                // one in the card's folder.
                Poem poem = PoemHelper.findFromLocal(card.getId());
                Rule rule = RuleHelper.findFromLocal(card.getRuleId());
                // A rule missing locally but named on the card is fetched and saved separately;
                // this poem is still built with a null rule.
                if (rule == null && !TextUtils.isEmpty(card.getRuleId())) {
                    downloadRuleFile(RuleHelper.findFromNetwork(card.getRuleId()));
                }
                User user = UserHelper.searchLocalFirst(card.getUid());
                // Without a user the poem cannot be built, so the card fails and nothing is saved
                // for it.
                if (user == null) {
                    progress.addProgress(card.getId(), Type.FAILED);
                    Log.e(TAG, "cannot find user: " + card.getUid());
                    continue;
                }
                if (poem != null) {
                    poem.update(rule, card, user);
                } else {
                    Folder folder = FolderHelper.findOrCreate(card.getFolder());
                    poem = new Poem(folder, rule, card, user);
                }
                // ACTION_NONE keeps the updated or new poem with no file transfer. A card with any
                // other action outside the three handled here gets no progress entry and its poem
                // is not saved.
                if (card.getAction() == PoemCard.ACTION_NONE) {
                    result.add(poem);
                    progress.addProgress(card.getId(), Type.IGNORE);
                    NotifyUtil.sendSyncNotification(context, poem.getTitle(), progress.progress, totalCount);
                } else if (card.getAction() == PoemCard.ACTION_UPLOAD) {
                    // The poem is kept only when the upload returns a non-empty result; otherwise
                    // the card fails and nothing is saved.
                    if (!TextUtils.isEmpty(PoemHelper.uploadFile(card.getFolder(), card.getId()))) {
                        result.add(poem);
                        progress.addProgress(card.getId(), Type.UPLOAD);
                        NotifyUtil.sendSyncNotification(context, poem.getTitle(), progress.progress, totalCount);
                    } else {
                        progress.addProgress(card.getId(), Type.FAILED);
                        Log.e(TAG, "upload failed: " + poem.getId());
                    }
                } else if (card.getAction() == PoemCard.ACTION_DOWNLOAD) {
                    // Equal hashes, including two nulls, mean the local file is current, so
                    // nothing is downloaded and the poem is not re-saved.
                    if (Objects.equals(poem.getLocalHash(), card.getHash())) {
                        progress.addProgress(card.getId(), Type.IGNORE);
                    } else {
                        Folder folder = poem.getFolder();
                        if (folder == null) {
                            progress.addProgress(card.getId(), Type.FAILED);
                            Log.e(TAG, "folder is null: " + poem.getId());
                            continue;
                        }
                        // The folder is loaded so its name, which the download path needs, is
                        // filled in.
                        folder.load();
                        if (PoemHelper.downloadFile(folder.getName(), poem.getId()) != null) {
                            // The server's hash is recorded only after a successful download and
                            // becomes the local side of the next hash comparison.
                            poem.setLocalHash(card.getHash());
                            result.add(poem);
                            progress.addProgress(card.getId(), Type.DOWNLOAD);
                            NotifyUtil.sendSyncNotification(context, poem.getTitle(), progress.progress, totalCount);
                        } else {
                            progress.addProgress(card.getId(), Type.FAILED);
                            Log.e(TAG, "download failed: " + poem.getId());
                        }
                    }
                }
            }
            if (result.size() > 0) {
                // Every kept poem is saved in one call, only after all cards are handled.
                DbHelper.save(Poem.class, CollectionUtil.toArray(result, Poem.class));
            }

            // 发送同步完成的通知
            NotifyUtil.sendSyncCompleteNotification(context, progress.getSummary(context), progress.progress, totalCount);
        }
    }
}
