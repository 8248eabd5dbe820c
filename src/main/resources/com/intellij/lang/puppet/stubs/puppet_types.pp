# Built-in Puppet resource types with their parameters, the metaparameters and the core facts.
define augeas($name, $changes, $context, $force, $incl, $lens, $load_path, $onlyif, $provider, $returns, $root,
  $show_diff, $type_check) {}
define computer($name, $ensure, $en_address, $ip_address, $provider, $realname) {}
define cron($name, $ensure, $command, $environment, $hour, $minute, $month, $monthday, $provider, $special, $target,
  $user, $weekday) {}
define exec($command, $creates, $cwd, $environment, $group, $logoutput, $onlyif, $path, $provider, $refresh,
  $refreshonly, $returns, $timeout, $tries, $try_sleep, $umask, $unless, $user) {}
define file($path, $ensure, $backup, $checksum, $content, $force, $group, $ignore, $links, $mode, $owner, $provider,
  $purge, $recurse, $recurselimit, $replace, $selinux_ignore_defaults, $selrange, $selrole, $seltype, $seluser,
  $show_diff, $source, $source_permissions, $sourceselect, $target, $validate_cmd, $validate_replacement) {}
define filebucket($name, $path, $port, $server) {}
define group($name, $ensure, $allowdupe, $attribute_membership, $attributes, $auth_membership, $gid, $members,
  $provider, $system) {}
define host($name, $ensure, $comment, $host_aliases, $ip, $provider, $target) {}
define interface($name, $ensure, $allowed_trunk_vlans, $description, $device_url, $duplex, $encapsulation,
  $etherchannel, $ipaddress, $mode, $native_vlan, $speed) {}
define k5login($path, $ensure, $mode, $principals, $provider) {}
define macauthorization($name, $ensure, $allow_root, $auth_class, $auth_type, $authenticate_user, $comment, $group,
  $k_of_n, $mechanisms, $provider, $rule, $session_owner, $shared, $timeout, $tries) {}
define mailalias($name, $ensure, $file, $provider, $recipient, $target) {}
define maillist($name, $ensure, $admin, $description, $mailserver, $password, $provider, $webserver) {}
define mcx($name, $ensure, $content, $ds_name, $ds_type, $provider) {}
define mount($name, $ensure, $atboot, $blockdevice, $device, $dump, $fstype, $options, $pass, $provider, $remounts,
  $target) {}
define notify($name, $message, $withpath) {}
define package($name, $ensure, $adminfile, $allow_virtual, $allowcdrom, $category, $configfiles, $description,
  $flavor, $install_options, $instance, $package_settings, $platform, $provider, $responsefile, $root, $source,
  $status, $uninstall_options, $vendor) {}
define resources($name, $purge, $unless_system_user, $unless_uid) {}
define router($url) {}
define schedule($name, $period, $periodmatch, $range, $repeat, $weekday) {}
define scheduled_task($name, $ensure, $arguments, $command, $enabled, $password, $provider, $trigger, $user,
  $working_dir) {}
define selboolean($name, $persistent, $provider, $value) {}
define selmodule($name, $ensure, $provider, $selmoduledir, $selmodulepath, $syncversion) {}
define service($name, $ensure, $binary, $control, $enable, $flags, $hasrestart, $hasstatus, $manifest, $path,
  $pattern, $provider, $restart, $start, $status, $stop) {}
define ssh_authorized_key($name, $ensure, $key, $options, $provider, $target, $type, $user) {}
define sshkey($name, $ensure, $host_aliases, $key, $provider, $target, $type) {}
define stage($name) {}
define tidy($path, $age, $backup, $matches, $recurse, $rmdirs, $size, $type) {}
define user($name, $ensure, $allowdupe, $attribute_membership, $attributes, $auth_membership, $auths, $comment,
  $expiry, $forcelocal, $gid, $groups, $home, $iterations, $key_membership, $keys, $managehome, $membership,
  $password, $password_max_age, $password_min_age, $profile_membership, $profiles, $project, $provider,
  $purge_ssh_keys, $role_membership, $roles, $salt, $shell, $system, $uid) {}
define vlan($name, $ensure, $description, $device_url) {}
define yumrepo($name, $ensure, $baseurl, $cost, $descr, $enabled, $enablegroups, $exclude, $failovermethod,
  $gpgcheck, $gpgkey, $http_caching, $include, $includepkgs, $keepalive, $metadata_expire, $metalink, $mirrorlist,
  $mirrorlist_expire, $priority, $protect, $provider, $proxy, $proxy_password, $proxy_username, $repo_gpgcheck,
  $s3_enabled, $skip_if_unavailable, $sslcacert, $sslclientcert, $sslclientkey, $sslverify, $target, $timeout) {}
define zfs($name, $ensure, $aclinherit, $atime, $canmount, $checksum, $compression, $copies, $dedup, $devices, $exec,
  $logbias, $mountpoint, $nbmand, $primarycache, $provider, $quota, $readonly, $recordsize, $refquota,
  $refreservation, $reservation, $secondarycache, $setuid, $sharenfs, $sharesmb, $snapdir, $version, $volsize,
  $vscan, $xattr, $zoned) {}
define zone($name, $ensure, $autoboot, $clone, $create_args, $dataset, $id, $inherit, $install_args, $ip, $iptype,
  $path, $pool, $provider, $realhostname, $shares, $sysidcfg) {}
define zpool($pool, $ensure, $disk, $log, $mirror, $provider, $raid_parity, $raidz, $spare) {}
define stub__metaparams__($alias, $name, $title, $audit, $before, $loglevel, $noop, $notify, $require, $schedule, $stage,
  $subscribe, $tag) {}
$architecture = ''
$augeasversion = ''
$blockdevices = ''
$domain = ''
$facterversion = ''
$filesystems = ''
$fqdn = ''
$hardwareisa = ''
$hardwaremodel = ''
$hostname = ''
$id = ''
$interfaces = ''
$ipaddress = ''
$ipaddress6 = ''
$is_virtual = ''
$kernel = ''
$kernelmajversion = ''
$kernelrelease = ''
$kernelversion = ''
$lsbdistcodename = ''
$lsbdistdescription = ''
$lsbdistid = ''
$lsbdistrelease = ''
$lsbmajdistrelease = ''
$macaddress = ''
$manufacturer = ''
$memoryfree = ''
$memorysize = ''
$netmask = ''
$network = ''
$operatingsystem = ''
$operatingsystemmajrelease = ''
$operatingsystemrelease = ''
$os = ''
$osfamily = ''
$path = ''
$physicalprocessorcount = ''
$processorcount = ''
$productname = ''
$ps = ''
$puppetversion = ''
$rubyversion = ''
$selinux = ''
$serialnumber = ''
$swapfree = ''
$swapsize = ''
$timezone = ''
$uniqueid = ''
$uptime = ''
$uptime_days = ''
$uptime_seconds = ''
$uuid = ''
$virtual = ''
$clientcert = ''
$environment = ''
$servername = ''
