package ru.velbeno.mlectoriy.data;

import org.junit.Test;

import retrofit.client.Header;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PaginationKeeperTest {

    @Test
    public void pagingHeadersAreReadByExactName() {
        PaginationKeeper keeper = new PaginationKeeper();
        keeper.handleHeader(new Header("X-Pagination-Page-Count", "3"));
        keeper.handleHeader(new Header("X-Pagination-Current-Page", "2"));
        keeper.handleHeader(new Header("X-Pagination-Per-Page", "5"));
        keeper.handleHeader(new Header("x-pagination-per-page", "9"));
        keeper.handleHeader(new Header("X-Pagination-TotalCounter-Count", "many"));
        assertTrue(keeper.hasSeveralPages());
        assertEquals(2, (int) keeper.getCurrentPage());
        assertEquals(5, (int) keeper.getPageItems());
        assertEquals(0, (int) keeper.getTotalItems());
    }
}
