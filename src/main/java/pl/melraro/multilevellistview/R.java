package pl.melraro.multilevellistview;

public final class R {
    public static final class attr {
        /**  The always extended flag.
         
         Use with {@link pl.melraro.multilevellistview.MultiLevelListView} to specify,
         if a list should always extended.
         */
        public static final int alwaysExtended=0x7f010137;
        /** check multiple or single 
        */
        public static final int list=0x7f010138;
        /**  The nest type.
         
         Use with {@link pl.melraro.multilevellistview.MultiLevelListView} to specify, an
         animation for nest lists. see: MultiLevelListView.NestType (ordinal)
         */
        public static final int nestType=0x7f010136;
    }
    public static final class id {
        public static final int multiple=0x7f10004d;
        public static final int single=0x7f10004e;
    }
    public static final class string {
        public static final int app_name=0x7f09007d;
    }
    public static final class styleable {
        /** Attributes that can be used with a MultiLevelListView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MultiLevelListView_alwaysExtended pl.melraro.multilevellistview:alwaysExtended}</code></td><td>  The always extended flag.</td></tr>
           <tr><td><code>{@link #MultiLevelListView_list pl.melraro.multilevellistview:list}</code></td><td> check multiple or single </td></tr>
           <tr><td><code>{@link #MultiLevelListView_nestType pl.melraro.multilevellistview:nestType}</code></td><td>  The nest type.</td></tr>
           </table>
           @see #MultiLevelListView_alwaysExtended
           @see #MultiLevelListView_list
           @see #MultiLevelListView_nestType
         */
        public static final int[] MultiLevelListView={
            0x7f010136, 0x7f010137, 0x7f010138
        };
        /**
          <p>This symbol is the offset where the {@link pl.melraro.multilevellistview.R.attr#alwaysExtended}
          attribute's value can be found in the {@link #MultiLevelListView} array.


          <p>Use with {@link pl.melraro.multilevellistview.MultiLevelListView} to specify, if a list
         should always extended.
          @attr name pl.melraro.multilevellistview:alwaysExtended
        */
        public static final int MultiLevelListView_alwaysExtended=1;
        /**
          <p>This symbol is the offset where the {@link pl.melraro.multilevellistview.R.attr#list}
          attribute's value can be found in the {@link #MultiLevelListView} array.


          <p>check multiple or single 
          @attr name pl.melraro.multilevellistview:list
        */
        public static final int MultiLevelListView_list=2;
        /**
          <p>This symbol is the offset where the {@link pl.melraro.multilevellistview.R.attr#nestType}
          attribute's value can be found in the {@link #MultiLevelListView} array.


          <p>Use with {@link pl.melraro.multilevellistview.MultiLevelListView} to specify, an
         animation for nest lists. see: MultiLevelListView.NestType (ordinal)
          @attr name pl.melraro.multilevellistview:nestType
        */
        public static final int MultiLevelListView_nestType=0;
    }
}
