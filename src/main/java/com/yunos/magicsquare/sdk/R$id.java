/*
 * View resource ids for dialog titles and subtitles, content containers, a focus frame, a menu
 * button, and an icon and text pair, as static int fields.
 */
package com.yunos.magicsquare.sdk;

public final class R$id {
    public static int content = 2131230725;
    public static int content1 = 2131230724;
    public static int dialog_subtitle = 2131230727;
    public static int dialog_title = 2131230726;
    public static int focusframe = 2131230728;
    public static int icon_dialog11 = 2131230721;
    public static int main = 2131230723;
    public static int menu_button_dialog = 2131230720;
    public static int text_dialog11 = 2131230722;
}
