/*
 * Stand-in for the Zendesk SDK's provider store (the Zendesk SDK is not served by any registry
 * here), reached through ZendeskConfig.INSTANCE.provider(). Answers come on the main thread, as
 * the SDK's do.
 *
 * The help centre holds a small catalogue under the ids the app is configured with (the help
 * page's two top categories and the topics page's Kudo and product categories, with their
 * sections and articles); an unknown article id is not found. Votes on an
 * article and tickets are accepted and kept in memory, tickets with the identity set at the time.
 */
package com.zendesk.sdk.network.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleVote;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves help-centre lookups from a fixed in-memory catalogue and records votes and tickets in
 * memory, where the Zendesk SDK's providers send these calls over the network to the account's
 * help centre. The initializer block fills the catalogue with the two inline categories and the
 * categories added by hold, and it must stay below the categories, sections and articles fields so
 * that they exist when it runs. getArticle and vote scan every section's list for the id and
 * report an unknown id through fail. succeed and fail post each answer to the main looper, and a
 * null callback gets no answer.
 */
public final class ProviderStore {
    private static final String TAG = "Zendesk";

    private final ZendeskConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CreateRequest> tickets = new ArrayList<>();
    private final Map<Long, Integer> votes = new HashMap<>();
    private final List<Category> categories = new ArrayList<>(Arrays.asList(
        new Category(360000104674L, "Akun dan Pendaftaran"),
        new Category(360000104814L, "Transaksi dan Pembayaran")));
    /** Sections by category id, and articles by section id. */
    private final Map<Long, List<Section>> sections = new HashMap<>();
    private final Map<Long, List<Article>> articles = new HashMap<>();

    {
        sections.put(360000104674L, Arrays.asList(new Section(360000209773L, "Pertanyaan umum")));
        sections.put(360000104814L, Arrays.asList(new Section(360000829514L, "Pembayaran")));
        articles.put(360000209773L, Arrays.asList(
            new Article(1001L, "Cara mendaftar jadi agen", "<p>Masukkan nomor HP Anda di layar masuk, lalu ikuti langkahnya.</p>"),
            new Article(1002L, "Lupa kata sandi", "<p>Pilih Lupa kata sandi di layar masuk untuk menerima tautan.</p>")));
        articles.put(360000829514L, Arrays.asList(
            new Article(1003L, "Cara isi saldo", "<p>Isi saldo lewat transfer bank atau gerai terdekat.</p>"),
            new Article(1004L, "Transaksi belum berhasil", "<p>Periksa status transaksi di menu Transaksi.</p>")));
        // The topics page's Kudo categories, then its product categories.
        hold(360000353114L, "Tentang Kudo", 360000410001L, "Mengenal Kudo",
            1005L, "Apa itu Kudo",
            "<p>Kudo membantu agen menjual pulsa, tagihan dan produk online.</p>");
        hold(360000280334L, "Saldo dan Dompet", 360000410002L, "Saldo Kudo",
            1006L, "Cara memakai saldo",
            "<p>Saldo dipakai untuk membayar pesanan; isi lewat menu Dompet.</p>");
        hold(360000352393L, "Komisi Agen", 360000410003L, "Pendapatan",
            1007L, "Kapan komisi masuk",
            "<p>Komisi masuk ke Pendapatan setelah transaksi berhasil.</p>");
        hold(360000352433L, "Pulsa dan Paket Data", 360000410004L, "Pulsa",
            1008L, "Pulsa belum masuk",
            "<p>Pastikan nomor tujuan benar; pulsa biasanya masuk dalam beberapa menit.</p>");
        hold(360000353294L, "Tagihan dan PPOB", 360000410005L, "Tagihan",
            1009L, "Cara bayar tagihan",
            "<p>Pilih jenis tagihan di Kios, masukkan nomor pelanggan, lalu bayar.</p>");
        hold(360000352253L, "Belanja Online", 360000410006L, "Pesanan",
            1010L, "Melacak pesanan",
            "<p>Status pengiriman pesanan ada di menu Transaksi.</p>");
        hold(360000353374L, "Tiket Perjalanan", 360000410007L, "Tiket",
            1011L, "Tiket kereta dan pesawat",
            "<p>Kode pemesanan tiket dikirim setelah pembayaran berhasil.</p>");
        hold(360000352593L, "Layanan Grab", 360000410008L, "Grab",
            1012L, "Voucher dan saldo Grab",
            "<p>Voucher Grab dibeli dari Kios; isi saldo pengemudi lewat menu Grab.</p>");
    }

    /** A category with one section that holds one article. */
    private void hold(long categoryId, String category, long sectionId, String section,
            long articleId, String title, String body) {
        categories.add(new Category(categoryId, category));
        sections.put(categoryId, Arrays.asList(new Section(sectionId, section)));
        articles.put(sectionId, Arrays.asList(new Article(articleId, title, body)));
    }

    private final HelpCenterProvider helpCenterProvider = new HelpCenterProvider() {
        @Override
        public void getCategories(ZendeskCallback<List<Category>> callback) {
            succeed(callback, categories);
        }

        @Override
        public void getSections(Long categoryId, ZendeskCallback<List<Section>> callback) {
            succeed(callback, sections.getOrDefault(categoryId, Collections.<Section>emptyList()));
        }

        @Override
        public void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback) {
            succeed(callback, articles.getOrDefault(sectionId, Collections.<Article>emptyList()));
        }

        @Override
        public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
            for (List<Article> list : articles.values()) {
                for (Article article : list) {
                    if (article.getId().equals(articleId)) {
                        succeed(callback, article);
                        return;
                    }
                }
            }
            fail(callback, "article " + articleId + " not found");
        }

        @Override
        public void upvoteArticle(Long articleId, ZendeskCallback<ArticleVote> callback) {
            vote(articleId, 1, callback);
        }

        @Override
        public void downvoteArticle(Long articleId, ZendeskCallback<ArticleVote> callback) {
            vote(articleId, -1, callback);
        }

        /** Records a vote on a known article (1 up, -1 down); an unknown article is not found. */
        private void vote(Long articleId, int value, ZendeskCallback<ArticleVote> callback) {
            for (List<Article> list : articles.values()) {
                for (Article article : list) {
                    if (article.getId().equals(articleId)) {
                        synchronized (votes) {
                            votes.put(articleId, value);
                        }
                        succeed(callback, new ArticleVote(value));
                        return;
                    }
                }
            }
            fail(callback, "article " + articleId + " not found");
        }
    };

    private final RequestProvider requestProvider = new RequestProvider() {
        @Override
        public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
            synchronized (tickets) {
                tickets.add(request);
            }
            Log.i(TAG, "ticket from " + config.getIdentity() + ": " + request);
            succeed(callback, request);
        }
    };

    ProviderStore(ZendeskConfig config) {
        this.config = config;
    }

    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    private <T> void succeed(final ZendeskCallback<T> callback, final T result) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(result));
        }
    }

    private void fail(final ZendeskCallback<?> callback, final String reason) {
        if (callback != null) {
            final ErrorResponse error = () -> reason;
            mainHandler.post(() -> callback.onError(error));
        }
    }
}
