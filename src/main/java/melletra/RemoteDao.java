/*
 * Room queries on saved remotes: list all, first by brand, insert, delete one by primary key,
 * clear all.
 */
package melletra;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RemoteDao {
    @Query("SELECT * FROM Remote")
    List<Remote> getAll();

    /**
     * Returns null when no remote has that brand.
     */
    @Query("SELECT * FROM Remote WHERE brandName = :brandName LIMIT 1")
    Remote findByBrandName(String brandName);

    @Insert
    void insert(Remote remote);

    @Delete
    void delete(Remote remote);

    @Query("DELETE FROM Remote")
    void deleteAll();
}
