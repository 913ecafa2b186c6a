/*
 * Returns the Japanese licensing dialog text under the base bundle's keys.
 * ResourceBundle.getBundle uses it for Japanese locales, with the base bundle as fallback.
 */
package com.novell.zenworks.licensing;

import java.util.ListResourceBundle;

public class LicensingResourceBundle_ja extends ListResourceBundle {
   /**
    * Passes the static table to ListResourceBundle, which builds its key map from it once.
    */
   public Object[][] getContents() {
      return contents;
   }
   /**
    * All values are literal Japanese characters, so correct display depends on compiling the
    * source with a matching encoding.
    */
   private static final Object[][] contents = {
      {"ID_OK", "続行"},
      {"ID_CANCEL", "キャンセル"},
      {"ID_EVAL_VERSION_HEADER", "ZENworks評価版"},
      {"ID_EVAL_VERSION", "ZENworks評価版をご利用いただき、ありがとうございます。"},
      {"ID_EVAL_VERSION_DAYS_PRE", "今日が "},
      {"ID_EVAL_VERSION_DAYS_POST", " 評価期間の90日目です。"},
      {"ID_EVAL_VERSION_INVALID", "これは有効なライセンスまたは評価版ではありません。"},
      {"ID_EVAL_VERSION_EXPIRED", "評価版の有効期限が切れました。"},
      {"ID_EVAL_VERSION_LICENSE","90日間ライセンスを正規ライセンスにアップグレードするには、［ライセンス］ボタンをクリックしてください。"},
      {"ID_EVAL_VERSION_PURCHASE","本製品のライセンスを購入するには、Acme Software Corp.にお問い合わせください。"},
      {"ID_EVAL_VERSION_2","ZENworks製品の詳細については、www.vendor.example/products/zenworksを参照してください。"},
      {"ID_EVAL_UPGRADE", "ライセンス" },
      {"ID_EVAL_UPGRADE_LABEL", "製品のライセンスキーを入力してください"},
      {"ID_EVAL_UPGRADE_TITLE", "製品のライセンス登録"},
      {"ID_EVAL_UPGRADE_SUCCESS", "製品のライセンス登録が正常に行われました"},
      {"ID_EVAL_UPGRADE_FAILED", "製品のライセンス登録に失敗しました"},
   };
}
