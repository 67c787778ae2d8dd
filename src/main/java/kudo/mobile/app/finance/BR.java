package kudo.mobile.app.finance;

/**
 * Variable ids of the finance bindings. The first six are numbered as DataBinderMapperImpl's BR
 * lookup names them; the names the bindings also use follow from 7.
 */
public class BR {
    public static final int _all = 0;
    public static final int handler = 1;
    public static final int item = 2;
    public static final int resource = 3;
    public static final int viewModel = 4;
    public static final int serviceCatalog = 5;
    public static final int rowCount = 6;
    public static final int form = 7;
    public static final int model = 8;
    public static final int request = 9;
    public static final int application = 10;
    public static final int position = 11;
    public static final int result = 12;
}
