package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the web pages at the addresses the app's own strings
// name (the web, finance and share base URLs, at the stand-in's fixed port), each a plain page made
// from the kept state.

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PageRoutes {

  /** The insurance products' utility group (bills part). */
  static final int INSURANCE_GROUP = 31;

  private PageRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // The pulsa FAQ (faq_airtime_path), which the credit lists and the pulsa amount screen open:
    // the operators whose credit is sold, and which operator a number's prefix belongs to.
    backend.route("GET", "faq/pulsa", request -> {
      List<String> operators = new ArrayList<>();
      for (List<Map<String, Object>> list : state.credits.values()) {
        for (Map<String, Object> operator : list) {
          operators.add(String.valueOf(operator.get("name")));
        }
      }
      StringBuilder prefixes = new StringBuilder();
      for (Map<String, Object> operator : state.pulsaVouchers) {
        prefixes.append("<li>").append(operator.get("name")).append(":");
        for (int prefix : (int[]) operator.get("prefix")) {
          prefixes.append(" 0").append(prefix);
        }
        prefixes.append("</li>");
      }
      return page("Pertanyaan seputar pulsa", "<h2>Operator apa saja yang dilayani?</h2><p>"
          + String.join(", ", operators) + ".</p><h2>Nomor saya operator apa?</h2><ul>" + prefixes
          + "</ul>");
    });

    // The loan information (finance_loan_info_path): the finance partners' services and the
    // loans the top-up partner gives.
    backend.route("GET", "financial/loan-information", request -> {
      StringBuilder services = new StringBuilder();
      for (Map<String, Object> service : state.financeServices) {
        services.append("<li>").append(service.get("title")).append("</li>");
      }
      StringBuilder terms = new StringBuilder();
      for (int term : WalletRoutes.FIF_TERMS) {
        terms.append(terms.length() == 0 ? "" : " atau ").append(term);
      }
      return page("Informasi Pinjaman", "<ul>" + services + "</ul><p>Pinjaman modal isi saldo "
          + rupiah(WalletRoutes.FIF_MIN_LOAN) + " sampai " + rupiah(WalletRoutes.FIF_MAX_LOAN)
          + ", tenor " + terms + " bulan.</p>");
    });

    // A manual transfer's instructions (instruksi/transfer, bank_id): the account of that bank
    // the transfer goes to, as the transfer's confirmation names it.
    backend.route("GET", "instruksi/transfer", request -> {
      String bankId = request.field("bank_id");
      for (String[] bank : WalletRoutes.BANKS) {
        if (bank[1].equals(bankId)) {
          return page("Instruksi Tambah Saldo", "<ol><li>Transfer ke rekening " + bank[2]
              + " 777000" + bankId + " a.n. PT Kudo Teknologi Indonesia.</li><li>Simpan bukti"
              + " transfer.</li><li>Kirim konfirmasi dengan foto bukti transfer di aplikasi.</li></ol>");
        }
      }
      throw new Backend.Failure(404, "Bank tidak ditemukan");
    });

    // The insurance information (equity_insurance_info_url): the insurance products and their
    // packages.
    backend.route("GET", "asuransi/info", request -> {
      StringBuilder products = new StringBuilder();
      for (Map<String, Object> utility : state.utilities.values()) {
        if (Integer.valueOf(INSURANCE_GROUP).equals(utility.get("group_id"))) {
          products.append("<li>").append(utility.get("name")).append(":");
          for (Object item : (List<?>) utility.get("items")) {
            products.append(" ").append(((Map<?, ?>) item).get("name"));
          }
          products.append("</li>");
        }
      }
      return page("Informasi Asuransi", "<ul>" + products + "</ul>");
    });

    // The shared links (share_url_*): a promo box, a newsfeed item or a shop item, by its id.
    backend.route("GET", "share/+promobox/([0-9]+)", request -> {
      for (Object[] promo : MainMenuRoutes.PROMOS) {
        if (String.valueOf(promo[0]).equals(request.pathParams.get(0))) {
          return page(String.valueOf(promo[2]), "<p>Promo untuk agen Kudo.</p>");
        }
      }
      throw new Backend.Failure(404, "Promo tidak ditemukan");
    });
    backend.route("GET", "share/+newsfeed/([0-9]+)", request -> {
      Map<String, Object> item = state.news.get(Integer.parseInt(request.pathParams.get(0)));
      if (item == null) {
        throw new Backend.Failure(404, "Berita tidak ditemukan");
      }
      return page(String.valueOf(item.get("subject")), String.valueOf(item.get("message")));
    });
    backend.route("GET", "share/+product/[^/]+/([0-9]+)", request -> {
      for (Map<String, Object> item : state.products) {
        if (String.valueOf(item.get("id")).equals(request.pathParams.get(0))) {
          return page(String.valueOf(item.get("name")), "<p>" + item.get("desc") + ", "
              + rupiah(((Number) item.get("price")).longValue()) + "</p>");
        }
      }
      throw new Backend.Failure(404, "Produk tidak ditemukan");
    });

    // The registration's terms and privacy pages (the host URL joined to the links of
    // registration_terms_links).
    backend.route("GET", "ketentuan-pengguna-kudo", request -> page("Syarat dan Ketentuan",
        "<p>Agen menjual produk kepada pelanggan dan membayar pesanan dari saldonya.</p>"));
    backend.route("GET", "kebijakan-privasi-agen-kudo", request -> page("Kebijakan Privasi",
        "<p>Data diri dan toko agen dipakai untuk verifikasi dan tidak dibagikan tanpa izin.</p>"));

    // The referral link (the host URL with ?ref=, the site's root: the pattern matches "/" only):
    // the agent whose referral code it is invites the reader to sign up.
    backend.route("GET", "(?<=^/)", request -> {
      for (State.Agent agent : state.agents()) {
        Object code = CoreRoutes.user(agent).get("referral_code");
        if (code.equals(request.field("ref"))) {
          return page("Daftar jadi agen Kudo", "<p>" + agent.name + " mengajak Anda jadi agen."
              + " Kode referal: " + code + "</p>");
        }
      }
      throw new Backend.Failure(404, "Kode referal tidak ditemukan");
    });
  }

  /** An amount as the pages write it: Rp1.000.000. */
  static String rupiah(long amount) {
    return String.format(java.util.Locale.GERMANY, "Rp%,d", amount);
  }

  /** A plain HTML page with its title as heading. */
  static Backend.Document page(String title, String body) {
    return new Backend.Document("text/html; charset=utf-8", ("<html><head><title>" + title
        + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>")
        .getBytes(StandardCharsets.UTF_8));
  }
}
