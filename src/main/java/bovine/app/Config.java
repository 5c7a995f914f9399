/*
 * Spring configuration that scans the bovine packages for components and supplies the
 * application's pooled MySQL DataSource through c3p0.
 */
package bovine.app;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan("bovine")
public class Config {


    /**
     * Properties under the db prefix are bound onto the returned pool after this method runs, so
     * they can override these values. The pool keeps 3 to 20 connections and tests idle ones every
     * 10 seconds.
     */
    @Bean
    @ConfigurationProperties(prefix = "db")
    public DataSource dataSource() throws Exception {
        final ComboPooledDataSource ds = new ComboPooledDataSource();
        ds.setJdbcUrl("jdbc:mysql://db.example:3306/app_db");
        ds.setDriverClass("com.mysql.jdbc.Driver");
        ds.setUser("DB_USER");
        ds.setPassword("DB_PASSWORD");
        ds.setMinPoolSize(3);
        ds.setMaxPoolSize(20);
        ds.setIdleConnectionTestPeriod(10);
        return ds;
    }
}
