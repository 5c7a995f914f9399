/*
 * Read-only REST endpoints that return tab and variable names; each one logs the call and passes
 * its path values unchanged to TabService.
 */
package bovine.app;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TabController {

    @Autowired
    TabService tabService;

    @CrossOrigin
    @RequestMapping("/tab/{name}")
    public List<String> getVarsForTab(@PathVariable String name) {
        System.out.println("call to /tab/" + name);
        return tabService.getVarsForTab(name);
    }

    @CrossOrigin
    @RequestMapping("/vars/{taskstream}")
    public List<String> getVarsForTaskstream(@PathVariable String taskstream) {
        System.out.println("call to /vars/" + taskstream);
        return tabService.getVarsForTaskstream(taskstream);
    }

    @CrossOrigin
    @RequestMapping("/vars/{taskstream}/{tab}")
    public List<String> getVarsForTab(@PathVariable String taskstream, @PathVariable String tab) {
        System.out.println("call to /vars/" + taskstream +"/" + tab);
        return tabService.getVarsForTab(tab, taskstream);
    }

    @CrossOrigin
    @RequestMapping("/tabs/{taskstream}")
    public List<String> getTabsForTaskstream(@PathVariable String taskstream) {
        System.out.println("call to /tabs/" + taskstream);
        return tabService.getTabsForTaskstream(taskstream);
    }
}
